/*
 * Shows the protocol dialog. Call setCheckRequired first, then build, which inflates the layout
 * and wires the buttons from the flag's value at that moment. The agree button calls the callback,
 * or dismisses the dialog when no callback is set; the close button cancels it.
 */
package dradanor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taltario.up7723.R;

/**
 * 《UP资源功能使用协议》弹窗；checkRequired 时须勾选“已阅读并同意”才能点同意
 */
public class ProtocolDialog extends Dialog {
    private boolean checkRequired;
    private Callback callback;
    private CheckBox agreeCheck;

    public interface Callback {
        void onAgree(Dialog d);
    }

    public ProtocolDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
    }

    public ProtocolDialog setCheckRequired(boolean checkRequired) {
        this.checkRequired = checkRequired;
        return this;
    }

    /**
     * Run build once, after setCheckRequired: the check box visibility and the button text read
     * the flag here, while a later change to the flag affects only the check made at click time.
     */
    public ProtocolDialog build() {
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_up_protocol);
        agreeCheck = findViewById(R.id.protocol_check);
        agreeCheck.setVisibility(checkRequired ? View.VISIBLE : View.GONE);
        TextView agreeButton = findViewById(R.id.protocol_agree);
        agreeButton.setText(checkRequired ? "同意并提交" : "我知道了");
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkRequired && !agreeCheck.isChecked()) {
                    ToastUtil.show("请先阅读并勾选同意协议");
                    return;
                }
                // When a callback is set the dialog stays open; closing it is left to the
                // callback, which receives the dialog.
                if (callback != null) {
                    callback.onAgree(ProtocolDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.protocol_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
