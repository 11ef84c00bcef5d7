package com.tools.app;

import unnamed.Callback;

/**
 * Reruns the UI's last loader id through AbsUI2.startLoader.
 */
public final class LoaderStartCallback implements Callback {
	final AbsUI2 ui;

	public LoaderStartCallback(final AbsUI2 ui) {
		this.ui = ui;
	}

	@Override
	public final void call() {
		ui.startLoader(ui.loaderId);
	}
}
