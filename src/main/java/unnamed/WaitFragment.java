/*
 * A fragment that shows either a progress bar or a message, never both, and turns a tap anywhere
 * on its view into a retry callback. setText and setTextVisible store their values and call
 * updateViews, which touches the widgets only once onCreateView has found them. onCreateView then
 * calls updateViews itself, so values set earlier take effect. It starts in the loading state,
 * with empty text hidden and the progress bar shown.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravodex.check.R;

/**
 * 等待视图：加载时显示进度条，显示文字（如"连接失败\n点击重试"）时隐藏进度条。点击视图调用重试回调。
 */
public class WaitFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = WaitFragment.class.getSimpleName();

	private Callback retryCallback = null;
	/**
	 * Text and its visibility are kept so calls made before onCreateView are applied there.
	 */
	private String text = "";
	private boolean textVisible = false;

	private ProgressBar progressBar = null;
	private TextView textView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.info(TAG, "onCreateView()");
		final View view = inflater.inflate(R.layout.tools_wait_fragment, container, false);
		progressBar = (ProgressBar) view.findViewById(R.id.tools_wait_progress);
		textView = (TextView) view.findViewById(R.id.tools_wait_text);
		view.setOnClickListener(this);
		updateViews();
		return view;
	}

	public void setRetryCallback(Callback callback) {
		this.retryCallback = callback;
	}

	public void setTextVisible(boolean visible) {
		this.textVisible = visible;
		updateViews();
	}

	public void setText(String text) {
		this.text = text;
		updateViews();
	}

	private void updateViews() {
		// textView and progressBar are both assigned in onCreateView, so checking one guards both.
		if (textView != null) {
			textView.setText(text);
			textView.setVisibility(textVisible ? View.VISIBLE : View.GONE);
			progressBar.setVisibility(textVisible ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		Logger.info(TAG, "onClick() retry");
		// A tap with no callback set only logs.
		if (retryCallback != null) {
			retryCallback.call();
		}
	}
}
