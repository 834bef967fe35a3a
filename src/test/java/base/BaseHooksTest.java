/*
 * Subclasses BaseActivity2, BaseFragment and BaseDialogFragment with hooks that log each call,
 * then runs them through Robolectric lifecycles. Each log entry ends in "-" if the hook ran before
 * its binding (or, for the fragment, its activity) was set. That lets one list assertion check
 * both the order of the hooks and their preconditions. HookActivity returns a HookFragment as its
 * start fragment and names its own root as the container, so the test can find that fragment and
 * check where its view landed.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseHooksTest {

    /** Records each hook, marked "-" when it ran without the binding that initContentView sets. */
    public static class HookActivity extends BaseActivity2 {
        /**
         * An id unique in the process, put on the root view so that getContainerId and
         * findFragmentById refer to the same container.
         */
        static final int CONTAINER = View.generateViewId();
        final List<String> calls = new ArrayList<>();
        ViewBinding binding;

        private void record(String hook) {
            calls.add(binding == null ? hook + "-" : hook);
        }

        /**
         * Logged with no mark, because it is expected before any binding exists.
         */
        @Override protected void setupWindow() { calls.add("setupWindow"); }

        @Override protected void initContentView() {
            super.initContentView();
            FrameLayout root = new FrameLayout(this);
            root.setId(CONTAINER);
            // ViewBinding has the single method getRoot, so a lambda returning the root serves as
            // the binding.
            binding = () -> root;
            // The root is set as content before record runs, so the entry is logged without a
            // mark.
            setContentView(binding.getRoot());
            record("initContentView");
        }

        @Override protected void initViews() { record("initViews"); }
        @Override protected void initData() { record("initData"); }
        @Override protected void initObservers() { record("initObservers"); }
        @Override protected void initListeners() { record("initListeners"); }
        @Override protected void onResume() { super.onResume(); record("onResume"); }
        @Override protected int getContainerId() { return CONTAINER; }
        @Override protected BaseFragment<?> getStartFragment() { return new HookFragment(); }
    }

    public static class HookFragment extends BaseFragment<ViewBinding> {
        final List<String> calls = new ArrayList<>();

        private void record(String hook) {
            // activity is BaseFragment's own field, read directly; both it and the binding must be
            // set for an unmarked entry.
            calls.add(getBinding() == null || activity == null ? hook + "-" : hook);
        }

        @Override protected ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            // The inflater's context is the host's, so the root belongs to the activity that
            // inflates the fragment.
            return () -> root;
        }

        @Override protected void initViews() { record("initViews"); }
        @Override protected void onFirstShow() { record("onFirstShow"); }
        @Override protected void bindListeners() { record("bindListeners"); }
        @Override protected void onHide() { record("onHide"); }
    }

    public static class HookDialog extends BaseDialogFragment {
        View created;
        View received;

        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            created = new FrameLayout(inflater.getContext());
            return created;
        }

        /**
         * Keeps whatever view the base class passes in, so the test can compare it with the one
         * onCreateView made.
         */
        @Override protected void initView(View view) { received = view; }
    }

    @Test
    public void screenHooksRunInOrderAfterTheBindingAndTheStartFragmentFillsTheContainer() {
        // setup() runs create, start, post-create, resume and visible in order.
        ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class).setup();
        HookActivity activity = controller.get();

        assertEquals(Arrays.asList("setupWindow", "initContentView", "initViews", "initData",
                "initObservers", "initListeners", "onResume"), activity.calls);

        HookFragment fragment = (HookFragment) activity.getSupportFragmentManager()
                .findFragmentById(HookActivity.CONTAINER);
        // The base fragment sets its activity field to the host.
        assertSame(activity, fragment.activity);
        // The fragment's view hangs straight under the activity root, which means the start
        // fragment was added to getContainerId.
        assertSame(activity.binding.getRoot(), fragment.getView().getParent());
        assertEquals(Arrays.asList("initViews", "onFirstShow", "bindListeners"), fragment.calls);

        // After destroy, onHide must be the fourth entry and the fragment must have dropped its
        // binding.
        controller.pause().stop().destroy();
        assertEquals("onHide", fragment.calls.get(3));
        assertNull(fragment.getBinding());
    }

    @Test
    public void dialogHookGetsTheViewTheSubclassMade() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        HookDialog dialog = new HookDialog();
        // showNow commits the dialog at once, so its view exists when the next line checks it.
        dialog.showNow(activity.getSupportFragmentManager(), null);

        assertSame(dialog.created, dialog.received);
    }
}
