/*
 * Wraps this toast's internal handler so that a WindowManager.BadTokenException thrown while it
 * handles a message is swallowed instead of crashing. The constructor reaches Toast's private mTN
 * field and its mHandler by reflection. If any step fails, the exception is ignored and the toast
 * keeps its original handler.
 */
package dradanor;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

final class ToastHandlerHook extends ToastBase
{
    ToastHandlerHook(Application application) {
        super(application);
        try { Field f = Toast.class.getDeclaredField("mTN"); f.setAccessible(true);
            Object TN = f.get(this); f = f.getType().getDeclaredField("mHandler"); f.setAccessible(true);
            Handler handler = (Handler)f.get(TN); f.set(TN, new SafeHandler(handler));
        } catch (Exception e) { }
    }

    private static final class SafeHandler extends Handler
    {
        private Handler delegate;
        private SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            try{this.delegate.handleMessage(msg);}
            catch (WindowManager.BadTokenException ignored){ }
        }
    }
}
