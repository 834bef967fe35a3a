/*
 * Builds a dialog with RoundedAlertDialogBuilder's resource-id setters and, after showing it,
 * checks that the title and the positive and negative buttons carry the resolved strings.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundedAlertDialogBuilderTest {

    @Test
    public void resourceSettersFillTheTitleAndTheirOwnButtons() {
        // A started activity gives the dialog a window to show in.
        Context context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlertDialog dialog = new RoundedAlertDialogBuilder(context)
                .setTitleRes(com.briteto.pdfreader.R.string.app_name)
                .setPositiveButtonRes(android.R.string.ok, null)
                .setNegativeButtonRes(android.R.string.cancel, null)
                .create();
        // The title view and the buttons are read only after show() has built the dialog's layout.
        dialog.show();

        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(context.getString(com.briteto.pdfreader.R.string.app_name), title.getText().toString());
        assertEquals(context.getString(android.R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(context.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // No neutral button was set, so each resource setter must fill only its own button and
        // leave the neutral one hidden.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
    }
}
