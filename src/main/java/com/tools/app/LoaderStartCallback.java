package com.tools.app;

import unnamed.Callback;

/**
 * Reruns the UI's last loader id through AbsLoaderUI.startLoader.
 */
public final class LoaderStartCallback implements Callback {
	final AbsLoaderUI ui;

	public LoaderStartCallback(final AbsLoaderUI ui) {
		this.ui = ui;
	}

	@Override
	public final void call() {
		ui.startLoader(ui.loaderId);
	}
}
