/*
 * Declares an abstract factory whose single method builds a Client from an Android context, a
 * looper, settings, an options object, and listeners for connection success and failure.
 */
package app.client;

import app.api.Client;
import app.api.ConnectedListener;
import app.api.ConnectionFailedListener;

import app.common.WidgetState;

import app.util.AppUtils;

import android.content.Context;
import android.os.Looper;

public abstract class ClientBuilder extends AppUtils {

  public abstract Client buildClient(Context context, Looper looper, WidgetState clientSettings, Object options, ConnectedListener connectedListener, ConnectionFailedListener connectionFailedListener);
}
