/*
 * Android service that hands one shared Uploader binder to binding clients, attaching it to the
 * service in onCreate and detaching it in onDestroy.
 */
package com.jalvivex.vera.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FacebookService extends Service implements Runnable {
	private final Uploader uploader = new Uploader();

	@Override
	public IBinder onBind(Intent intent) {
		return uploader;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Android calls onCreate before any onBind, so the binder is attached before a client
		// receives it.
		uploader.attach(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uploader.detach();
	}

	@Override
	public void run() {
	}
}
