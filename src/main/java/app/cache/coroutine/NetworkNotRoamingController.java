package app.cache.coroutine;

import work.Logger;

import app.network.NetworkState;

import model.WorkSpec;

import tracker.ConstraintTracker;

import android.os.Build;

/**
 * A {@link ConstraintController} that tracks if the network used is roaming.
 */
public final class NetworkNotRoamingController extends ConstraintController {
    public final int schedulerLimit;

    static {
        // Runs once, when the class is loaded.
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
        schedulerLimit = 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Only work specs whose required network type is 4 are affected.
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final int getSchedulerLimit() {
        return schedulerLimit;
    }

    @Override
    public final boolean isStateValid(Object value) {
        NetworkState state = (NetworkState) value;
        boolean connected = state.isConnected;
        // Below API 24, only a lost connection constrains. From 24, a network that is disconnected
        // or roaming constrains.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get();
            if (!connected) {
                return true;
            }
        } else if (!connected || state.isRoaming) {
            return true;
        }
        return false;
    }
}
