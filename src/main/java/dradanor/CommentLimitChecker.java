/*
 * Stops the user from posting when the signed-in user's mobile number is empty. It shows a toast,
 * worded for a comment when type is 1 and for a post for any other type, and returns true.
 */
package dradanor;

import android.app.Activity;
import android.text.TextUtils;

import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.user.bean.UserBean;

/**
 * 发言前的账号检查：未绑定手机号的账号不能发表（评论、帖子）
 */
public class CommentLimitChecker {

    /**
     * @param type 1 评论，2 帖子
     * @return true 表示受限，已提示用户
     */
    public static boolean isLimited(Activity activity, int type) {
        UserBean user = UserManager.getInstance().getUser();
        // A null user is not treated as limited and falls through to return false.
        if (user != null && TextUtils.isEmpty(user.getMobile())) {
            ToastUtil.show(type == 1 ? "发表评论前请先绑定手机号" : "发帖前请先绑定手机号");
            return true;
        }
        return false;
    }
}
