/*
 * Android service with no behaviour of its own: binding returns no binder and run is empty.
 */
package com.jalvivex.vera.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseUploadService extends Service implements Runnable {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void run() {
	}
}
