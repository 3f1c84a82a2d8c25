/*
 * Broadcast receiver that sorts incoming intents by action into a Facebook or a Twitter
 * auth-failure branch; other actions match neither.
 */
package com.jalvivex.vera.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ServiceFailureReceiver extends BroadcastReceiver {

	/**
	 * These are not final, so reassigning them changes which actions onReceive matches.
	 */
	public static String facebookAuthFailure = "com.example.noteSense.FACEBOOK_AUTH_FAILURE";
	public static String twitterAuthFailure = "com.example.noteSense.TWITTER_AUTH_FAILURE";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action must be non-null, since equals is called on it.
		if (intent.getAction().equals(facebookAuthFailure)) {

		} else if (intent.getAction().equals(twitterAuthFailure)) {

		}
	}

}
