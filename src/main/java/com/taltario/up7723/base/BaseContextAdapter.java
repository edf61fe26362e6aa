/*
 * An adapter base that keeps a Context and offers showMessage, which skips null or empty text,
 * passes the rest to ToastUtil.show and discards any exception from that call.
 */
package com.taltario.up7723.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import dradanor.ToastUtil;

public abstract class BaseContextAdapter extends BaseAdapter {
    private Context context;
    private Toast toast;
   public BaseContextAdapter(Context mContext){
        context=mContext;
    }
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        try {
            ToastUtil.show(msg);
        } catch (Exception e) {

        }
    }
}
