/*
 * Reruns the fragment's last loader id through startLoader, which restarts only when the loader is
 * not started.
 */
package unnamed;

final class RetryCallback implements Callback {
	final BaseFragment fragment;

	RetryCallback(final BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void call() {
		fragment.startLoader(fragment.loaderId);
	}
}
