/*
 * Applies the METERED network requirement using the network state tracker. From API 26 a state
 * passes only when it is both connected and metered. On older releases metering is ignored, only
 * connectivity is tested, and a debug line is logged on every check.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    /**
     * tagWithPrefix gives the tag WorkManager's logger prefix, so these messages group with the
     * library's own.
     */
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        boolean constrained = true;
        // Example: on API 26 or later, an unmetered connection gives connected=true and
        // metered=false, so constrained stays true.
        if (Build.VERSION.SDK_INT >= 26) {
            if (state.isConnected() && state.isMetered()) {
                constrained = false;
            }
            return constrained;
        }
        Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        return !state.isConnected();
    }
}
