/*
 * Ties one view binding to the fragment's view lifetime. createBinding makes the binding in
 * onCreateView, and the binding is cleared in onDestroyView.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment template: the binding from createBinding is the view, initViews, onFirstShow and
 * bindListeners run once it exists, and onHide runs before it is dropped with the view.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    /** The host screen, set on attach, before any hook runs. */
    protected BaseActivity activity;
    private VB binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any host that is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    protected abstract VB createBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    /** Null before onCreateView and after onDestroyView. */
    public VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // The binding is stored before its root is returned, so getBinding is non-null by the time
        // onViewCreated calls the hooks.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        onFirstShow();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        // onHide runs before the binding is cleared, so it can still read the views. Only after
        // super.onDestroyView does binding become null.
        onHide();
        super.onDestroyView();
        binding = null;
    }

    protected void initViews() {
    }

    protected void onFirstShow() {
    }

    protected void bindListeners() {
    }

    protected void onHide() {
    }
}
