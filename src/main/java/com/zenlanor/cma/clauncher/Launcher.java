/*
 * The home activity keeps a static reference to itself while alive, so other code can reach its
 * Workspace through getInstance.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.os.Bundle;

/**
 * The home screen: its content is the workspace of icons.
 */
public class Launcher extends Activity {
	private static Launcher instance;

	private Workspace workspace;

	/** The running launcher, else null. */
	public static Launcher getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		workspace = new Workspace(this);
		setContentView(workspace);
		instance = this;
	}

	@Override
	protected void onDestroy() {
		// Clears the reference only if it still points here, so a newer launcher created before
		// this one is destroyed keeps its entry.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	public Workspace getWorkspace() {
		return workspace;
	}
}
