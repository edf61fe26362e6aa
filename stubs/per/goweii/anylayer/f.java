// Stand-in of AnyLayer's Layer (per.goweii.anylayer.Layer): the layer type, with its show and dismiss listeners.
package per.goweii.anylayer;

import androidx.annotation.NonNull;

public abstract class f {

    /**
     * 显示监听（OnShowListener）
     */
    public interface o {
        void onShown(@NonNull f layer);
    }

    /**
     * 关闭监听（OnDismissListener）
     */
    public interface r {
        void onDismissed(@NonNull f layer);
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract boolean isShown();
}
