/*
 * Processes two message codes for a ClientSupervisor while holding the lock on its shared
 * connections map. Code 0 drops a connection that has no clients left, unbinding it first if still
 * bound; code 1 treats a connection still in state 3 as timed out, logging it and reporting a
 * disconnect. Any other code returns false.
 */
package app.signin;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SupervisorHandler implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public SupervisorHandler(ClientSupervisor clientSupervisor) {
        this.supervisor = clientSupervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 0) {
            if (i != 1) {
                return false;
            }

            synchronized (this.supervisor.connections) {
                ConnectionKey connectionKey = (ConnectionKey) message.obj;
                ServiceConnectionInfo serviceConnectionInfo = (ServiceConnectionInfo) this.supervisor.connections.get(connectionKey);
                // Only an entry still in state 3 is treated as timed out; a missing entry or
                // another state is left alone, yet the message still counts as handled.
                if (serviceConnectionInfo != null && serviceConnectionInfo.state == 3) {
                    String valueOf = String.valueOf(connectionKey);
                    // 47 is the length of the fixed prefix text, so the builder is sized for the
                    // prefix plus the key.
                    Log.e("GmsClientSupervisor", new StringBuilder(valueOf.length() + 47).append("Timeout waiting for ServiceConnection callback ").append(valueOf).toString(), new Exception());
                    ComponentName componentName = serviceConnectionInfo.componentName;
                    if (componentName == null) {
                        connectionKey.getClass();
                        componentName = null;
                    }
                    // With no component name known, a placeholder named "unknown" in the key's
                    // package is used, and a null package name fails the check.
                    if (componentName == null) {
                        String packageName = connectionKey.packageName;
                        Validator.checkNotNull(packageName);
                        componentName = new ComponentName(packageName, "unknown");
                    }
                    serviceConnectionInfo.onServiceDisconnected(componentName);
                }
            }
            return true;
        }
        synchronized (this.supervisor.connections) {
            ConnectionKey connectionKey = (ConnectionKey) message.obj;
            ServiceConnectionInfo serviceConnectionInfo = (ServiceConnectionInfo) this.supervisor.connections.get(connectionKey);
            if (serviceConnectionInfo != null && serviceConnectionInfo.clients.isEmpty()) {
                if (serviceConnectionInfo.bound) {
                    ConnectionKey key = serviceConnectionInfo.key;
                    // Pending code 1 messages for this key are removed before unbinding, so a
                    // later timeout cannot act on the released connection.
                    serviceConnectionInfo.supervisor.handler.removeMessages(1, key);
                    ClientSupervisor clientSupervisor = serviceConnectionInfo.supervisor;
                    clientSupervisor.connectionTracker.unbindService(clientSupervisor.context, serviceConnectionInfo);
                    serviceConnectionInfo.bound = false;
                    serviceConnectionInfo.state = 2;
                }
                // The entry is removed whether or not it was still bound.
                this.supervisor.connections.remove(connectionKey);
            }
            return true;
        }
    }
}
