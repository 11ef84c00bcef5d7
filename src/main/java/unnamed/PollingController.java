/*
 * Owns the background thread that drives FlowLogManager sampling. start raises the polling flag
 * and launches a daemon thread that runs PollLoop; stop lowers the flag and interrupts that
 * thread.
 */
package unnamed;

/**
 * 轮询控制：在后台线程里用PollLoop按FlowLogManager.interval周期调用FlowLogManager.refresh。
 */
final class PollingController {

	volatile boolean polling = false;

	final FlowLogManager manager;

	private Thread thread = null;

	PollingController(FlowLogManager manager) {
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
