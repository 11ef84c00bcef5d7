/*
 * Shows a custom toast with an icon above a message inside a vertical layout that has a
 * background, or a plain text toast. An instance creates its image, text, container and Toast on
 * the first show and reuses them afterwards. Later shows on the same instance only refresh the
 * icon, text size, colour, message, background and duration. Each static helper creates a fresh
 * instance, sets the icon and message, and shows it once. Gravity is applied only when the text
 * view and the toast are first created, so it is fixed after the first show.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.bravodex.check.R;

/**
 * 提示的工具<br/>
 */
public class Prompt {
    private final static String TAG = Prompt.class.getSimpleName();

    private Context context = null;

    /**
     * One LayoutParams object is shared by the image, the text and the container. The gravity set
     * on it in show therefore applies to all three.
     */
    private LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    private TextView textView = null;

    private ImageView imageView = null;

    private LinearLayout container = null;

    private int iconRes = 0;

    private Toast toast = null;

    private int gravity = Gravity.CENTER;

    private int backgroundRes = R.drawable.tools_prompt;

    private int textSize = 20;

    private int textColor = Color.WHITE;

    private String message = "";

    private int duration = Toast.LENGTH_SHORT;

    /**
     * A null context throws at once. Otherwise the defaults are set again, with the success icon
     * as the starting icon.
     */
    public Prompt(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        } else {
            this.context = context;
        }
        gravity = Gravity.CENTER;
        backgroundRes = R.drawable.tools_prompt;
        iconRes = R.drawable.tools_prompt_successed;
        textSize = 20;
        textColor = Color.WHITE;
        duration = Toast.LENGTH_SHORT;
        message = "";
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static Prompt create(Context context) {
        return new Prompt(context);
    }

    public final void resetBackground() {
        backgroundRes = R.drawable.tools_prompt;
    }

    public final void setIcon(int icon) {
        this.iconRes = icon;
    }

    public final void setMessage(String msg) {
        this.message = msg;
    }

    /**
     * Resolves the string through the context right away and stores the resulting text.
     */
    public final void setMessageRes(int msgRes) {
        this.message = this.context.getString(msgRes);
    }

    public final void show() {
        Logger.debug(TAG, "Prompt.show()");

        if (this.imageView == null) {
            this.imageView = new ImageView(this.context);
            this.imageView.setLayoutParams(this.layoutParams);
        }

        this.imageView.setBackgroundResource(this.iconRes);

        if (this.textView == null) {
            this.textView = new TextView(this.context);
            this.layoutParams.gravity = this.gravity;

            this.textView.setLayoutParams(this.layoutParams);
        }

        this.textView.setTextSize(this.textSize);
        this.textView.setTextColor(this.textColor);
        this.textView.setText(this.message);

        if (this.container == null) {
            this.container = new LinearLayout(this.context);
            this.container.setLayoutParams(this.layoutParams);
            this.container.setOrientation(LinearLayout.VERTICAL);
        }

        this.container.setBackgroundResource(this.backgroundRes);

        // Children are added only while the container is empty, so repeated shows do not stack
        // duplicate icon and text views.
        if (this.container.getChildCount() <= 0) {
            this.container.addView(this.imageView);
            this.container.addView(this.textView);
        }

        // The Toast is created once with the container as its view. Each later show calls show on
        // that same Toast.
        if (this.toast == null) {
            this.toast = new Toast(this.context);
            this.toast.setGravity(this.gravity, 0, 0);
            this.toast.setView(this.container);
        }

        this.toast.setDuration(this.duration);
        this.toast.show();
    }

    /**
     * @deprecated
     */
    @Deprecated
    public final void showWithIcon(int icon, String message) {
        Logger.debug(TAG, "Prompt.show()");

        if (this.imageView == null) {
            this.imageView = new ImageView(this.context);
            this.imageView.setLayoutParams(this.layoutParams);
        }

        this.imageView.setBackgroundResource(icon);

        if (this.textView == null) {
            this.textView = new TextView(this.context);
            this.layoutParams.gravity = this.gravity;

            this.textView.setLayoutParams(this.layoutParams);
        }

        this.textView.setTextSize(this.textSize);
        this.textView.setTextColor(this.textColor);
        this.textView.setText(message);

        if (this.container == null) {
            this.container = new LinearLayout(this.context);
            this.container.setLayoutParams(this.layoutParams);
            this.container.setOrientation(LinearLayout.VERTICAL);
        }

        this.container.setBackgroundResource(this.backgroundRes);

        if (this.container.getChildCount() <= 0) {
            this.container.addView(this.imageView);
            this.container.addView(this.textView);
        }

        if (this.toast == null) {
            this.toast = new Toast(this.context);
            this.toast.setGravity(this.gravity, 0, 0);
            this.toast.setView(this.container);
        }

        this.toast.setDuration(this.duration);
        this.toast.show();
    }

    private static Prompt newPrompt(Context context) {
        return new Prompt(context);
    }

    /**
     * Builds a new Prompt on every call, so no views are shared between calls. A null context
     * throws NullPointerException from the constructor.
     */
    public static void showSuccess(Context context, String msg) {
        Prompt mp = newPrompt(context);
        if (mp != null) {
            mp.iconRes = R.drawable.tools_prompt_successed;
            mp.message = msg;
            mp.show();
        }
    }

    public static void showWarning(Context context, String msg) {
        Prompt mp = newPrompt(context);
        if (mp != null) {
            mp.iconRes = R.drawable.tools_prompt_warning;
            mp.message = msg;
            mp.show();
        }
    }

    public static void showError(Context context, String msg) {
        Prompt mp = newPrompt(context);
        if (mp != null) {
            mp.iconRes = R.drawable.tools_prompt_error;
            mp.message = msg;
            mp.show();
        }
    }

    /**
     * 只显示文本，无图标
     */
    public static void showToast(Context context, String msg) {
        // Unlike the other helpers, bad input does not throw here. A null context, or a null or
        // empty message, only prints a stack trace and nothing is shown. Valid input shows a plain
        // long-duration text toast.
        if (context == null) {
            new NullPointerException("context == null").printStackTrace();
        } else if (msg == null ? true : msg.length() <= 0 ? true
                : false) {
            new NullPointerException("text == null").printStackTrace();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        }
    }
}
