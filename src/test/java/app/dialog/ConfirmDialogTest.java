/*
 * Robolectric tests that build a ConfirmDialog on the test application with the message "Install?"
 * and show it. They then read its title view and both buttons directly to check the text and which
 * buttons got a click listener.
 */
package app.dialog;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    /**
     * Both listeners do nothing, because the tests only check that a listener is attached, not
     * what it does.
     */
    private final View.OnClickListener left = v -> { };
    private final View.OnClickListener right = v -> { };

    /**
     * Shows the dialog before returning it, so every check reads a dialog that is on screen.
     */
    private ConfirmDialog show(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        ConfirmDialog dialog = new ConfirmDialog(RuntimeEnvironment.getApplication(), "Install?", leftListener, rightListener);
        dialog.show();
        return dialog;
    }

    @Test
    public void showsTheMessageAndWiresBothListeners() {
        ConfirmDialog dialog = show(left, right);
        assertEquals("Install?", dialog.titleView.getText().toString());
        assertTrue(dialog.leftButton.hasOnClickListeners());
        assertTrue(dialog.rightButton.hasOnClickListeners());
    }

    @Test
    public void onlyALeftListenerWiresOnlyTheLeftButton() {
        // The right listener is null, and the test expects the right button to be left with no
        // listener at all.
        ConfirmDialog dialog = show(left, null);
        assertTrue(dialog.leftButton.hasOnClickListeners());
        assertFalse(dialog.rightButton.hasOnClickListeners());
    }
}
