/*
 * Controller for work whose required network type is 5. The inherited isConstrained combines
 * hasConstraint with isStateValid over the tracker's current NetworkState.
 */
package app.cache.coroutine;

import work.Logger;

import app.network.NetworkState;

import model.WorkSpec;

import tracker.ConstraintTracker;

import android.os.Build;

/**
 * A {@link ConstraintController} that tracks if the network used is metered.
 */
public final class NetworkMeteredController extends ConstraintController {
    public final int schedulerLimit;

    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
        // This value is reported inside each Constrained result built from this controller's
        // state.
        schedulerLimit = 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public final int getSchedulerLimit() {
        return schedulerLimit;
    }

    @Override
    public final boolean isStateValid(Object value) {
        NetworkState state = (NetworkState) value;
        boolean connected = state.isConnected;
        // Below API 26, only a lost connection constrains. From 26, a network that is disconnected
        // or not metered also constrains.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get();
            if (!connected) {
                return true;
            }
        } else if (!connected || !state.isMetered) {
            return true;
        }
        return false;
    }
}
