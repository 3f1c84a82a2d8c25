package com.jalvivex.vera.services;

import android.os.Binder;

/**
 * Local binder of FacebookService: clients that bind get this object and, while the service
 * lives, reach the service through it.
 */
public class Uploader extends Binder {
	private FacebookService service;

	public void attach(FacebookService service) {
		this.service = service;
	}

	public void detach() {
		service = null;
	}

	/** The attached service, or null once it has been destroyed. */
	public FacebookService getService() {
		return service;
	}
}
