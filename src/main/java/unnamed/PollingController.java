package unnamed;

/**
 * 轮询控制：在后台线程里用PollLoop按ConfigManager.interval周期调用ConfigManager.refresh。
 */
final class PollingController {

	volatile boolean polling = false;

	final ConfigManager manager;

	private Thread thread = null;

	PollingController(ConfigManager manager) {
		this.manager = manager;
	}

	void start() {
		polling = true;
		thread = new Thread(new PollLoop(this), "FlowLog");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * PollLoop keeps looping after an interrupt, so the flag is cleared before the interrupt wakes
	 * it.
	 */
	void stop() {
		polling = false;
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
	}
}
