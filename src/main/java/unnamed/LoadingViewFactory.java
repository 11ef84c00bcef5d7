/*
 * Builds a loading view. It inflates a layout, puts the given text in its tip label and starts an
 * animation on its image, then returns the inner dialog_view container rather than the inflated
 * root.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravodex.check.R;

public final class LoadingViewFactory {

	public static LinearLayout createLoadingView(Context context, String text) {
		// get the view
		View view = LayoutInflater.from(context).inflate(R.layout.tools_loading_dialog,
				null);
		LinearLayout dialogView = (LinearLayout) view.findViewById(R.id.dialog_view);
		ImageView loadingImage = (ImageView) view.findViewById(R.id.img);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);

		// The text is set as given, with no check for null or empty.
		tipTextView.setText(text);

		// set the animation to ImageView
		loadingImage.startAnimation(AnimationUtils.loadAnimation(context,
				R.anim.tools_loading));

		return dialogView;
	}
}
