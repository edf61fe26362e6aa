/*
 * Non-cancelable dialog shown after a raffle win, inflated from a landscape or portrait layout,
 * that shows prize artwork and passes user actions to a raffle callback. The drawable fields are
 * copied into image views only when onCreate builds the views, so they must be assigned before the
 * dialog is shown. If the callback reports that the prize page opened, the receive button posts a
 * start task and, two seconds later, a follow-up task. The close button opens a confirm prompt
 * whose listeners hold this dialog, and the go-back and again controls dismiss it and notify the
 * callback.
 */
package minigame.raffle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dradanor.RaffleManager.RaffleCallback;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;

import minigame.sdk.impl.core.widget.dialog.RaffleCloseDialogs;

public class RaffleSuccessDialog
        extends Dialog {
    /**
     * Used to inflate the layouts and to read the close prompt's strings.
     */
    public Context context;
    /**
     * True selects the landscape layout.
     */
    public boolean landscape;
    /**
     * May be null, and each handler in this file checks it before calling.
     */
    public RaffleCallback callback;
    public RelativeLayout prizeLayout;
    public RelativeLayout afterReceiveLayout;
    /**
     * Read only in onCreate; a drawable that is still null leaves its image view empty.
     */
    public Drawable logoDrawable;
    public Drawable wishingDrawable;
    public Drawable prizeDrawable;
    public Drawable afterReceiveDrawable;
    public Drawable goBackDrawable;
    public Button receiveButton;

    public RaffleSuccessDialog(Context context, boolean landscape, RaffleCallback callback) {
        super(context);
        this.context = context;
        this.landscape = landscape;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView;
        if (this.landscape) {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.mini_sdk_raffle_success_dialog_landscape, null);
        } else {
            contentView = LayoutInflater.from(this.context).inflate(R.layout.mini_sdk_raffle_success_dialog, null);
        }
        // Back presses cannot cancel it, so it closes only through the dialog's own controls.
        setCancelable(false);
        // requestFeature has to come before content is added, and setContentView runs at the end
        // of onCreate; the transparent background lets the layout's own shape show.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.prizeLayout = contentView.findViewById(R.id.mini_sdk_raffle_success_prize_layout);
        // Starts as the visible panel, while the after-receive layout below starts invisible.
        this.prizeLayout.setVisibility(View.VISIBLE);

        ImageView image = contentView.findViewById(R.id.mini_sdk_raffle_success_logo_image);
        image.setImageDrawable(this.logoDrawable);

        image = contentView.findViewById(R.id.mini_sdk_raffle_success_wishing_image);
        image.setImageDrawable(this.wishingDrawable);

        ImageView prizeImage = contentView.findViewById(R.id.mini_sdk_raffle_success_prize_image);
        prizeImage.setImageDrawable(this.prizeDrawable);

        this.receiveButton = contentView.findViewById(R.id.mini_sdk_raffle_success_receive_button);
        this.receiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // the follow-up tasks only run when the prize page could be opened
                    if (callback.onPrizeReceive()) {
                        // Both tasks go to the UI handler; the follow-up runs 2000 ms after the
                        // click whether or not the start task has finished.
                        ThreadManager.getUIHandler().post(new ReceiveStartTask(RaffleSuccessDialog.this));
                        ThreadManager.getUIHandler().postDelayed(new ReceiveFollowUpTask(RaffleSuccessDialog.this), 2000L);
                    }
                }
            }
        });

        // Final so the anonymous listener can capture it and pass it to the restore task.
        final ImageView closeButton = contentView.findViewById(R.id.mini_sdk_raffle_success_close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (RaffleSuccessDialog.this.callback != null) {
                    RaffleSuccessDialog.this.callback.onClose();
                }

                CloseButtonRestoreTask restoreTask = new CloseButtonRestoreTask(RaffleSuccessDialog.this, closeButton);
                // The button becomes unclickable before the prompt opens, so repeat taps are
                // ignored; the task posted 1000 ms later is handed the button.
                closeButton.setClickable(false);
                ThreadManager.getUIHandler().postDelayed(restoreTask, 1000L);
                CloseCancelListener cancelListener = new CloseCancelListener(RaffleSuccessDialog.this);
                CloseConfirmListener confirmListener = new CloseConfirmListener(RaffleSuccessDialog.this);
                // Confirm notifies onCloseCertain and dismisses both the prompt and this dialog;
                // the cancel listener also holds this dialog.
                Dialog closeDialog = RaffleCloseDialogs.create(RaffleSuccessDialog.this.context, R.style.mini_sdk_MiniAppCloseDialog, RaffleSuccessDialog.this.context.getString(R.string.mini_sdk_game_raffle_success_close_hint), RaffleSuccessDialog.this.context.getString(R.string.mini_sdk_game_raffle_success_close_left_btn), RaffleSuccessDialog.this.context.getString(R.string.mini_sdk_game_raffle_success_close_right_btn), 100.0F, true, false, true, cancelListener, confirmListener);
                closeDialog.show();
            }
        });
        this.afterReceiveLayout = contentView.findViewById(R.id.mini_sdk_raffle_success_after_receive_layout);
        // INVISIBLE rather than GONE, so the layout still takes its space while hidden.
        this.afterReceiveLayout.setVisibility(View.INVISIBLE);
        image = contentView.findViewById(R.id.mini_sdk_raffle_success_after_receive_image);
        image.setImageDrawable(this.afterReceiveDrawable);
        image = contentView.findViewById(R.id.mini_sdk_raffle_success_go_back_main_image);
        image.setImageDrawable(this.goBackDrawable);
        // Dismisses before calling onGoBack, so the callback runs with the dialog already closing.
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RaffleSuccessDialog.this.dismiss();
                if (RaffleSuccessDialog.this.callback != null) {
                    RaffleSuccessDialog.this.callback.onGoBack();
                }
            }
        });
        TextView againText = contentView.findViewById(R.id.mini_sdk_raffle_success_again_text);
        againText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same order as go-back: dismiss first, then onAgain.
                RaffleSuccessDialog.this.dismiss();
                if (RaffleSuccessDialog.this.callback != null) {
                    RaffleSuccessDialog.this.callback.onAgain();
                }
            }
        });

        // -1 is MATCH_PARENT in both directions, so the content fills the dialog window.
        setContentView(contentView, new ViewGroup.LayoutParams(-1, -1));
    }
}
