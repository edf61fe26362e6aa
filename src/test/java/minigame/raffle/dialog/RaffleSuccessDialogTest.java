/*
 * Walks RaffleSuccessDialog through its receive, go-back, again and close paths, recording each
 * RaffleCallback call in a shared list that the tests compare in order. The dialog's timed steps
 * are posted to the main looper, so the tests advance Robolectric's paused clock with idleFor to
 * reach them. The value onPrizeReceive returns, set through prizePageOpens, decides whether the
 * dialog moves on to its after-receive view.
 */
package minigame.raffle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.tencent.qqmini.minigame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import dradanor.RaffleManager;

@RunWith(RobolectricTestRunner.class)
public class RaffleSuccessDialogTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Returned by onPrizeReceive; false makes the dialog act as if the prize page did not open.
     */
    private boolean prizePageOpens = true;

    private final RaffleManager.RaffleCallback callback = new RaffleManager.RaffleCallback() {
        @Override
        public boolean onPrizeReceive() {
            calls.add("receive");
            return prizePageOpens;
        }

        @Override
        public void onClose() {
            calls.add("close");
        }

        @Override
        public void onCloseCertain() {
            calls.add("closeCertain");
        }

        @Override
        public void onGoBack() {
            calls.add("goBack");
        }

        @Override
        public void onAgain() {
            calls.add("again");
        }
    };

    private RaffleSuccessDialog show(boolean landscape) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RaffleSuccessDialog dialog = new RaffleSuccessDialog(activity, landscape, callback);
        dialog.show();
        return dialog;
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void receiveThenGoBackOrAgain() {
        RaffleSuccessDialog dialog = show(false);
        assertEquals(View.VISIBLE, dialog.prizeLayout.getVisibility());
        assertEquals(View.INVISIBLE, dialog.afterReceiveLayout.getVisibility());
        dialog.receiveButton.performClick();
        idleFor(0);
        // Right after the click the receive button is disabled. The after-receive view stays
        // hidden until a delay that has passed by 2000 ms.
        assertFalse(dialog.receiveButton.isEnabled());
        assertEquals(View.INVISIBLE, dialog.afterReceiveLayout.getVisibility());
        idleFor(2000);
        assertEquals(View.VISIBLE, dialog.afterReceiveLayout.getVisibility());
        assertEquals(View.INVISIBLE, dialog.prizeLayout.getVisibility());
        dialog.findViewById(R.id.mini_sdk_raffle_success_go_back_main_image).performClick();
        // Going back to the main screen closes the dialog after onGoBack is reported.
        assertFalse(dialog.isShowing());

        // The landscape layout is used for the again path. Each show builds a new Activity but
        // keeps the same callback, so calls collect across both dialogs.
        dialog = show(true);
        dialog.findViewById(R.id.mini_sdk_raffle_success_again_text).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("receive", "goBack", "again"), calls);
    }

    @Test
    public void prizePageNotOpenedKeepsThePrizeView() {
        prizePageOpens = false;
        RaffleSuccessDialog dialog = show(false);
        dialog.receiveButton.performClick();
        idleFor(3000);
        // When the prize page does not open, the button is enabled again and the prize view stays,
        // even after 3 s.
        assertTrue(dialog.receiveButton.isEnabled());
        assertEquals(View.VISIBLE, dialog.prizeLayout.getVisibility());
    }

    @Test
    public void closeAsksFirstAndHoldsTheButtonForASecond() {
        RaffleSuccessDialog dialog = show(false);
        View close = dialog.findViewById(R.id.mini_sdk_raffle_success_close_button);
        close.performClick();
        // The close button stops taking clicks while the confirmation is asked.
        assertFalse(close.isClickable());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(dialog.getContext().getString(R.string.mini_sdk_game_raffle_success_close_hint), shadowOf(confirm).getMessage().toString());
        // The negative button cancels: the dialog stays open, and the close button becomes
        // clickable again only after another 1000 ms.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(confirm.isShowing());
        assertTrue(dialog.isShowing());
        assertFalse(close.isClickable());
        idleFor(1000);
        assertTrue(close.isClickable());

        close.performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(confirm.isShowing());
        assertFalse(dialog.isShowing());
        // Each close click reports onClose, and only the confirmed one adds onCloseCertain.
        assertEquals(List.of("close", "close", "closeCertain"), calls);
    }
}
