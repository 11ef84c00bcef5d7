/*
 * Holds an optional Android Context; a null argument leaves the field null.
 */
package unnamed;

import android.content.Context;

/**
 * 上下文Context引用
 *
 */
public final class ContextRef {
	
	protected Context context;

	public ContextRef(Context context) {
		if (context != null) {
			this.context = context;
		}
	}
}
