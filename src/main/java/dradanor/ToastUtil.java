package dradanor;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltario.up7723.MyApplication;

public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        handler.post(() -> Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showRes(int resId) {
        show(MyApplication.getContext().getString(resId));
    }
}
