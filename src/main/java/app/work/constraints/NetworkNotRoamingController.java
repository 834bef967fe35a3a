/*
 * Applies the NOT_ROAMING network requirement, reading NetworkState from the tracker obtained
 * through Trackers.getInstance. No API-level branch exists, so the same rule holds on every
 * release.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        // True when offline or roaming. For example, connected=true with notRoaming=false returns
        // true, and only connected=true with notRoaming=true returns false.
        return !state.isConnected() || !state.isNotRoaming();
    }
}
