package minigame.raffle.dialog;

import android.content.DialogInterface;

public class CloseConfirmListener
  implements DialogInterface.OnClickListener
{
  public final RaffleSuccessDialog dialog;
  
  public CloseConfirmListener(RaffleSuccessDialog paramRaffleSuccessDialog)
  {
    this.dialog = paramRaffleSuccessDialog;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (this.dialog.callback != null)
    {
      this.dialog.callback.onCloseCertain();
    }
    // The callback runs first, then the confirmation prompt closes, then the raffle dialog itself.
    paramDialogInterface.dismiss();
    this.dialog.dismiss();
  }
}
