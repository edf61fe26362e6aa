// Stand-in of the QQ mini-game SDK's confirm dialog factory: a plain AlertDialog with a message and two buttons.
package minigame.sdk.impl.core.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class RaffleCloseDialogs {

    /**
     * @param widthDp    not used by the stand-in (the platform sizes the dialog)
     * @param cancelable whether back and outside touches close it
     */
    public static Dialog create(Context context, int style, String message, String leftText, String rightText,
                                float widthDp, boolean cancelable, boolean showTitle, boolean showRight,
                                DialogInterface.OnClickListener leftListener, DialogInterface.OnClickListener rightListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, style)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(leftText, leftListener);
        if (showRight) {
            builder.setPositiveButton(rightText, rightListener);
        }
        return builder.create();
    }
}
