/*
 * A fragment that inflates the title bar layout and lets callers set its title and reach its left
 * button. The title is cached in a field, so setTitle works both before and after onCreateView.
 * The view references stay null until onCreateView runs.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravodex.check.R;

/**
 * 标题栏：居中的标题和左侧的返回按钮。Screens add it with addFgm(R.id.titleBar, f) and set it up in
 * onAttachedToWindow.
 */
public class TitleBarFragment extends Fragment {
	private static final String TAG = TitleBarFragment.class.getSimpleName();

	/**
	 * Kept so a title set before the view exists is shown once onCreateView runs.
	 */
	private String title = null;
	private TextView titleView = null;
	private View leftButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.info(TAG, "onCreateView()");
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		final View view = inflater.inflate(R.layout.tools_titlebar_fragment, container, false);
		titleView = (TextView) view.findViewById(R.id.tools_titlebar_title);
		leftButton = view.findViewById(R.id.tools_titlebar_left);
		if (title != null) {
			titleView.setText(title);
		}
		return view;
	}

	public void setTitle(String title) {
		this.title = title;
		// Before onCreateView only the field is set, and onCreateView applies it later.
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * Null until onCreateView has run. FragmentActivity.onStart runs the pending addFgm
	 * transaction, which creates the view, so the button exists by onAttachedToWindow.
	 */
	public View getLeftButton() {
		return leftButton;
	}
}
