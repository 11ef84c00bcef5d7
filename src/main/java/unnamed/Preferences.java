/*
 * Wrapper over one SharedPreferences file with typed getters and putters. Callers must call
 * setContext and then open with a non-empty name before any get or put, because both read the
 * sharedPreferences and editor fields that open fills in. While autoCommit stays true, each put is
 * committed at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static final String TAG = Preferences.class.getSimpleName();

    protected SharedPreferences sharedPreferences;
    protected SharedPreferences.Editor editor;

    protected String fileName;
    protected int mode = Context.MODE_PRIVATE;

    protected Context context;
    protected boolean autoCommit = true;

    protected Preferences() {
    }

    public final void setContext(Context context) {
        if (null == context) {
            // Unlike open, a null context throws here and is not only logged.
            throw new NullPointerException("context == null");
        }
        this.context = context;
    }

    public final boolean open(String fileName) {
        boolean bResult = false;
        if (null == fileName || fileName.length() <= 0) {
            // An empty name is only logged, and open returns false with the earlier file and
            // editor left in place.
            Logger.printException(new NullPointerException("isEmptyString(fileName) == true"));
        } else {
            this.fileName = fileName;
            // Reset to private on every open, so any other value set in mode is overwritten.
            this.mode = Context.MODE_PRIVATE;
            // The do-while(false) lets each failed step break out with bResult still false. With
            // no context set, fileName has already changed but the old preferences stay.
            do {
                if (null == this.context) {
                    break;
                }

                // Fetched through the application context, not the context passed to setContext.
                sharedPreferences = this.context.getApplicationContext().getSharedPreferences(this.fileName, this.mode);
                if (null == sharedPreferences) {
                    break;
                }

                this.editor = sharedPreferences.edit();
                bResult = true;
            } while (false);
        }
        return bResult;
    }

    public final void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        if (autoCommit) {
            this.commit();
        }
    }

    public final void putInt(String key, int value) {
        editor.putInt(key, value);
        if (autoCommit) {
            this.commit();
        }
    }

    public final void putLong(String key, long value) {
        editor.putLong(key, value);
        if (autoCommit) {
            this.commit();
        }
    }

    public final void putString(String key, String value) {
        editor.putString(key, value);
        if (autoCommit) {
            this.commit();
        }
    }

    public final boolean getBoolean(String key) {
        // A missing key reads as false, because this getter has no default parameter.
        return sharedPreferences.getBoolean(key, false);
    }

    public final int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public final String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    private void commit() {
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public final boolean contains(String key) {
        return sharedPreferences.contains(key);
    }
}
