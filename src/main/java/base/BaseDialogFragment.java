/*
 * Runs the initView hook on each newly created sheet view.
 */
package base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Options sheet template: the subclass inflates its own view, and initView runs once that view
 * exists.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after the view is created, so findViewById on view finds the subclass's
        // children. It runs again each time the view is recreated.
        initView(view);
    }

    protected void initView(View view) {
    }
}
