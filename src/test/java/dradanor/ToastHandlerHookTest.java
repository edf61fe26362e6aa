/*
 * Checks that ToastHandlerHook puts a handler class named SafeHandler inside the Toast's internal
 * TN object, and that this wrapper swallows WindowManager.BadTokenException while other exceptions
 * pass through. The private framework fields mTN and mHandler are reached by reflection, so their
 * names must match the Android framework the test runs on.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ToastHandlerHookTest {

    @Test
    public void badTokenFromToastHandlerIsSwallowedOthersPropagate() throws Exception {
        ToastHandlerHook toast = new ToastHandlerHook(RuntimeEnvironment.getApplication());
        Field tnField = Toast.class.getDeclaredField("mTN");
        tnField.setAccessible(true);
        Object tn = tnField.get(toast);
        Field handlerField = tn.getClass().getDeclaredField("mHandler");
        handlerField.setAccessible(true);
        Handler safe = (Handler) handlerField.get(tn);
        assertEquals("SafeHandler", safe.getClass().getSimpleName());

        // The wrapper's delegate is replaced with a handler that always throws, so the outcome
        // depends only on the exception type: what 1 raises BadTokenException, any other what
        // raises IllegalStateException.
        Field delegate = safe.getClass().getDeclaredField("delegate");
        delegate.setAccessible(true);
        delegate.set(safe, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    throw new WindowManager.BadTokenException("window gone");
                }
                throw new IllegalStateException("other");
            }
        });
        // Must return normally, because the BadTokenException is swallowed.
        safe.handleMessage(Message.obtain(null, 1));
        try {
            safe.handleMessage(Message.obtain(null, 2));
            fail("only BadTokenException is swallowed");
        } catch (IllegalStateException expected) {
        }
    }
}
