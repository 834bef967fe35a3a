/*
 * Tests four WorkManager network constraint controllers. isConstrained is checked against
 * NetworkState values, and hasConstraint against WorkSpecs that require one network type each. The
 * executor runs tasks at once on the calling thread, so nothing waits on a background thread.
 */
package app.work.constraints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkControllersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final TaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);

    /**
     * NetworkState takes its flags in the order connected, validated, metered, not roaming.
     */
    private static NetworkState state(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    private static WorkSpec needing(NetworkType type) {
        // Only the constraints differ between the specs these tests build.
        WorkSpec spec = new WorkSpec("id", "Worker");
        spec.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
        return spec;
    }

    @Test
    public void eachControllerHoldsWorkBackInTheNetworkStatesItGates() {
        NetworkConnectedController connected = new NetworkConnectedController(context, executor);
        // A connected, validated network passes even while metered and roaming. A connected but
        // unvalidated one holds the work back.
        assertFalse(connected.isConstrained(state(true, true, true, false)));
        assertTrue(connected.isConstrained(state(true, false, false, true)));

        NetworkMeteredController metered = new NetworkMeteredController(context, executor);
        // The metered controller lets work run only on a metered network, so the unmetered state
        // on the next line holds it back.
        assertFalse(metered.isConstrained(state(true, true, true, true)));
        assertTrue(metered.isConstrained(state(true, true, false, true)));

        NetworkNotRoamingController notRoaming = new NetworkNotRoamingController(context, executor);
        // Work is held while roaming, and also when there is no connection, even if the
        // not-roaming flag is true.
        assertFalse(notRoaming.isConstrained(state(true, true, true, true)));
        assertTrue(notRoaming.isConstrained(state(true, true, true, false)));
        assertTrue(notRoaming.isConstrained(state(false, false, false, true)));

        NetworkUnmeteredController unmetered = new NetworkUnmeteredController(context, executor);
        // An unmetered network passes even while roaming, and a metered one holds the work.
        assertFalse(unmetered.isConstrained(state(true, true, false, false)));
        assertTrue(unmetered.isConstrained(state(true, true, true, true)));
    }

    @Test
    public void eachControllerGatesOnlyWorkThatAsksForItsNetworkType() {
        NetworkUnmeteredController unmetered = new NetworkUnmeteredController(context, executor);
        assertTrue(unmetered.hasConstraint(needing(NetworkType.UNMETERED)));
        // Work that needs a temporarily unmetered network is also gated by the unmetered
        // controller.
        assertTrue(unmetered.hasConstraint(needing(NetworkType.TEMPORARILY_UNMETERED)));
        assertFalse(unmetered.hasConstraint(needing(NetworkType.CONNECTED)));
        // The connected controller does not claim work that asks for a metered network.
        assertFalse(new NetworkConnectedController(context, executor).hasConstraint(needing(NetworkType.METERED)));
    }
}
