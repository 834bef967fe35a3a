package app.work.constraints;

import model.WorkSpec;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import executor.TaskExecutor;
import network.NetworkState;
import trackers.Trackers;

public class NetworkMeteredController extends ConstraintController<NetworkState> {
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
        // From API 26 work runs only while connected to a metered network; an unmetered connection
        // keeps it waiting.
        if (Build.VERSION.SDK_INT >= 26) {
            if (state.isConnected() && state.isMetered()) {
                constrained = false;
            }
            return constrained;
        }
        // Older releases fall back to connectivity alone, so unmetered networks also let work run;
        // every such check logs this.
        Logger.get().a(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        return !state.isConnected();
    }
}
