/*
 * Gates WorkManager work that requires a CONNECTED network. hasConstraint selects matching
 * WorkSpecs, and isConstrained judges each NetworkState from the tracker taken from
 * Trackers.getInstance, the same source every controller in this package uses.
 */
package app.work.constraints;

import androidx.work.impl.model.WorkSpec;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;

public class NetworkConnectedController extends ConstraintController<NetworkState> {
    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
    }

    @Override
    boolean isConstrained(NetworkState state) {
        boolean constrained = true;
        // Example: on API 26 or later, connected=true with validated=false leaves constrained
        // true.
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 the network must also be validated
            if (state.isConnected() && state.isValidated()) {
                constrained = false;
            }
            return constrained;
        }
        // Below API 26 validation is not read, so any connected state returns false.
        return !state.isConnected();
    }
}
