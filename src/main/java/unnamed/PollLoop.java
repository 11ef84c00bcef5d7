/*
 * Runnable that, while the controller's polling flag stays true, refreshes its manager through
 * FlowLogManager and then sleeps for the manager's interval in milliseconds.
 */
package unnamed;

/**
* 周期性轮询任务。
*/
final class PollLoop implements Runnable {

	/**
	* 外部类引用。
	*/
	final PollingController controller;

	PollLoop(final PollingController controller) {
		this.controller = controller;
	}

	/**
	 * 在轮询标志为真时循环执行刷新并等待间隔时间。
	 */
	@java.lang.Override
	public final void run() {
		while (controller.polling) {
			try {
				FlowLogManager.refresh(controller.manager);
				java.lang.Thread.sleep(controller.manager.interval);
			} catch (final java.lang.InterruptedException e) {
				e.printStackTrace();// NOTE: 中断不结束循环，处理后继续。
			}
		}
	}
}
