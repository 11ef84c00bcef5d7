/*
 * Pairs an Intent with a time for an IntentMonitor owner; both start empty.
 */
package unnamed;

import android.content.Intent;

/**
 * Intent记录
 *
 */
final class IntentRecord {
	final IntentMonitor owner;
	Intent intent;
	long time;

	/**
	 * 构造函数
	 */
	private IntentRecord(IntentMonitor owner) {
		super();
		this.owner = owner;
		this.intent = null;
		this.time = 0;
	}

	/**
	 * 构造函数
	 */
	IntentRecord(IntentMonitor owner, byte b) {
		// The byte argument is ignored.
		this(owner);
	}
}
