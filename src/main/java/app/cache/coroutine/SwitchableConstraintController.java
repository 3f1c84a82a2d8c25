/*
 * One controller class covers several constraints, chosen by an integer type fixed at
 * construction: 0 charging, 1 battery not low, 2 and 3 network types, and any other value storage
 * not low. The type drives hasConstraint, the state check and the limit set in the constructor.
 */
package app.cache.coroutine;

import app.network.NetworkState;

import model.WorkSpec;

import android.os.Build;

import tracker.BatteryTracker;
import tracker.ConstraintTracker;

public final class SwitchableConstraintController extends ConstraintController {
    public final int type;
    public final int schedulerLimit;

    /**
     * The battery form always sets type 1 with limit 5. The second constructor would give type 1
     * the default limit 6 instead.
     */
    public SwitchableConstraintController(BatteryTracker tracker) {
        super(tracker);
        type = 1;
        schedulerLimit = 5;
    }

    public SwitchableConstraintController(ConstraintTracker tracker, int type) {
        super(tracker);
        this.type = type;
        // Types 2 and 3 get 7 and type 4 gets 9. Every other type, including 0 and 1, gets 6.
        switch (type) {
            case 2:
                schedulerLimit = 7;
                return;
            case 3:
                schedulerLimit = 7;
                return;
            case 4:
                schedulerLimit = 9;
                return;
            default:
                schedulerLimit = 6;
                return;
        }
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        switch (type) {
            case 0:
                return workSpec.constraints.requiresCharging;
            case 1:
                return workSpec.constraints.requiresBatteryNotLow;
            case 2:
                return workSpec.constraints.requiredNetworkType == 2;
            case 3:
                {
                    int networkType = workSpec.constraints.requiredNetworkType;
                    // Type 3 also accepts required network type 6, but only on API 30 and up.
                    return networkType == 3 || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == 6;
                }
            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final int getSchedulerLimit() {
        // Every branch returns the same field, so the result is whatever the constructor chose.
        switch (type) {
            case 0:
                return schedulerLimit;
            case 1:
                return schedulerLimit;
            case 2:
                return schedulerLimit;
            case 3:
                return schedulerLimit;
            default:
                return schedulerLimit;
        }
    }

    @Override
    public final boolean isStateValid(Object value) {
        boolean booleanValue;
        // For types 0, 1 and the default, value must be a non-null Boolean, and a false value
        // constrains. The network types expect a NetworkState.
        switch (type) {
            case 0:
                booleanValue = (Boolean) value;
                break;
            case 1:
                booleanValue = (Boolean) value;
                break;
            case 2:
                {
                    NetworkState state = (NetworkState) value;
                    boolean connected = state.isConnected;
                    // From API 26, a connected but unvalidated network also constrains. Below
                    // that, only disconnection does.
                    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? !connected || !state.isValidated : !connected;
                }
            case 3:
                {
                    NetworkState state = (NetworkState) value;
                    return !state.isConnected || state.isMetered;
                }
            default:
                booleanValue = (Boolean) value;
                break;
        }
        return !booleanValue;
    }
}
