/*
 * The tracker field and both abstract checks are package-private, so only controllers in this
 * package can supply or read them.
 */
package app.work.constraints;

import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;

/**
 * Base of the network constraint controllers: it holds the tracker that reports the state; each
 * subclass tells which work it gates and which states hold that work back. (WorkManager's own
 * ConstraintController keeps these methods package-private, so it cannot be extended from here.)
 */
public abstract class ConstraintController<T> {
    final ConstraintTracker<T> tracker;

    ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    abstract boolean hasConstraint(WorkSpec workSpec);

    /**
     * Given the tracker's current state, true means the gated work must still wait.
     */
    abstract boolean isConstrained(T state);
}
