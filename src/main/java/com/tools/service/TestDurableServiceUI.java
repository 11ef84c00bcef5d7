/*
 * Test screen with six buttons that drive SimpleService through click listeners, each of which is
 * given this activity. initControl finds the buttons and creates a ServiceHelper, and
 * initControlEvent wires the listeners to them. initMember builds the Command 1 intent for
 * SimpleService, which listeners can read through getServiceIntent. The loader hooks do no work,
 * and doInBackgroundLoader returns null.
 */
package com.tools.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.widget.Button;

import com.bravodex.check.R;
import com.tools.app.AbsLoaderUI;

import unnamed.AbortClickListener;
import unnamed.CancelRequestClickListener;
import unnamed.DurableServiceEmptyClickListener;
import unnamed.RequestClickListener;
import unnamed.ServiceHelper;
import unnamed.StartRequestClickListener;
import unnamed.StopServiceClickListener;

public class TestDurableServiceUI extends AbsLoaderUI {
	
	protected Button addButton;
	protected Button removeButton;
	protected Button isExistsButton;

	protected Button startButton;
	protected Button cancelButton;
	protected Button stopButton;

	public ServiceHelper serviceHelper;
	private Intent serviceIntent = null;

	/**
	 * Static accessor so that listener classes can read the private intent; it returns null until
	 * initMember has run.
	 */
	public static Intent getServiceIntent(TestDurableServiceUI ui) {
		return ui.serviceIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the buttons already exist if the base class
		// looks them up during its own onCreate.
		this.setContentView(R.layout.test_durable_service);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initControl() {
		addButton=(Button)findViewById(R.id.button_add);
		removeButton=(Button)findViewById(R.id.button_remove);
		isExistsButton=(Button)findViewById(R.id.button_isExists);
		
		startButton=(Button)findViewById(R.id.button_start);
		cancelButton=(Button)findViewById(R.id.button_cancel);
		stopButton=(Button)findViewById(R.id.button_stop);

		serviceHelper = new ServiceHelper(context);
	}

	@Override
	protected void initControlEvent() {
		addButton.setOnClickListener(new StartRequestClickListener(this));
		removeButton.setOnClickListener(new DurableServiceEmptyClickListener(this));
		isExistsButton.setOnClickListener(new RequestClickListener(this));
		
		startButton.setOnClickListener(new StopServiceClickListener(this));
		cancelButton.setOnClickListener(new CancelRequestClickListener(this));
		stopButton.setOnClickListener(new AbortClickListener(this));
	}

	@Override
	protected void initMember() {
		// Same class and Command 1 extra as the intent that SimpleService schedules in onCreate.
		serviceIntent = new Intent(context, SimpleService.class).putExtra("Command", 1);
	}

	@Override
	protected void onStartLoader() {
	}

	@Override
	protected byte[] doInBackgroundLoader() {
		return null;
	}

	@Override
	protected void onFinishedLoader(Loader loader, byte[] data) {
	}

}
