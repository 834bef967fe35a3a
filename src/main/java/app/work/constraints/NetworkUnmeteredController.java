/*
 * Applies the UNMETERED requirement, and from API 30 also TEMPORARILY_UNMETERED, using the network
 * state tracker.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {
    public NetworkUnmeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        // Below API 30 a TEMPORARILY_UNMETERED spec is not matched here, because the SDK check
        // fails before the type comparison runs.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && workSpec.constraints.getRequiredNetworkType() == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isConstrained(NetworkState state) {
        // Both requirement types share this test, and isMetered is read on every API level with no
        // version guard. For example, connected and metered returns true, while connected and
        // unmetered returns false.
        return !state.isConnected() || state.isMetered();
    }
}
