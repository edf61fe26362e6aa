/*
 * Confirm handler for the raffle dialog's close prompt: it calls onCloseCertain on the callback if
 * one is set, then dismisses the prompt and then the raffle dialog.
 */
package minigame.raffle.dialog;

import android.content.DialogInterface;

public class CloseConfirmListener
  implements DialogInterface.OnClickListener
{
  public final RaffleSuccessDialog dialog;
  
  public CloseConfirmListener(RaffleSuccessDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(DialogInterface prompt, int which)
  {
    if (this.dialog.callback != null)
    {
      this.dialog.callback.onCloseCertain();
    }
    prompt.dismiss();
    this.dialog.dismiss();
  }
}
