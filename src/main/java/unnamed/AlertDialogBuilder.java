/*
 * Every setter forwards to one AlertDialog.Builder and returns this, so calls can be chained.
 * create() builds the AlertDialog from the settings made so far and hands it to TimeDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Chainable wrapper of AlertDialog.Builder; create() gives a TimeDialog.
 */
public class AlertDialogBuilder {
	private final AlertDialog.Builder builder;

	public AlertDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public AlertDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	/**
	 * Single-choice list with checkedIndex marked. A tap only calls the listener; the listener
	 * dismisses the dialog itself.
	 */
	public AlertDialogBuilder setItems(String[] items, int checkedIndex, DialogInterface.OnClickListener listener) {
		// The listener receives the tapped position as which.
		builder.setSingleChoiceItems(items, checkedIndex, listener);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public TimeDialog create() {
		// Each call builds a new AlertDialog from the builder's current settings.
		return new TimeDialog(builder.create());
	}
}
