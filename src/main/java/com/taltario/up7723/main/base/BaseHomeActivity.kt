/*
 * Gives home screens a shared base that checks a scheme permission through SchemeHelper and may
 * start a scheme activity, both in onCreate and again in every onResume; onResume then also hands
 * the activity to QQMiniGameManager. After any permission result, refreshHomeState first updates
 * the scheme permission, so the start check that follows reads the new value. It then may open an
 * oriented game and handles pending pushes. Subclasses use checkHomePermission and
 * requestHomePermission to gate the home screen by SDK level.
 */
package com.taltario.up7723.main.base

import android.os.Build
import android.os.Bundle
import dradanor.OrientedGameHelper
import dradanor.SchemeHelper
import com.taltario.up7723.apps.PermissionUtils
import com.taltario.up7723.apps.LogUtil
import com.taltario.up7723.apps.AppNavigator
import com.taltario.up7723.base.BaseFragmentActivity
import com.taltario.up7723.download.util.HomePermissionUtils
import com.taltario.up7723.game.qqminigame.manager.QQMiniGameManager
import com.taltario.up7723.notification.PushNotificationManager

abstract class BaseHomeActivity : BaseFragmentActivity() {
    /**
     * Uses the runtime subclass's simple name, so logs name the concrete home activity.
     */
    val TAG: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.log(TAG, "onCreate")
        startSchemeActivity()
    }

    override fun onResume() {
        super.onResume()

        LogUtil.log(TAG, "onResume")
        // Repeats the onCreate scheme check, so it runs at least twice on first display; whether
        // it starts twice depends on SchemeHelper.
        startSchemeActivity()
        handleQQMiniGame()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        LogUtil.log(TAG, "onRequestPermissionsResult")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs for every request code, not only home permission requests, and only after super has
        // handled the result.
        refreshHomeState()
    }

    /** 需要检测主界面需要的权限列表 */
    protected fun checkHomePermission(): Boolean {
        // Three SDK bands: 33 and above checks permission id 9, 28 to 32 returns true without
        // checking, and below 28 checks id 4. For example, SDK 30 always gives true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LogUtil.log(TAG, "大于等于13.0, checkHomePermission 列表权限")
            PermissionUtils.hasPermission(activity, 9)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LogUtil.log(TAG, "大于等于9.0且小于13.0, checkHomePermission 无权限")
            true
        } else {
            LogUtil.log(TAG, "小于9, checkHomePermission 电话状态权限")
            PermissionUtils.hasPermission(activity, 4)
        }
    }

    /** 权限申请处理 */
    protected fun requestHomePermission(forbidCallback: () -> Unit) {
        HomePermissionUtils.getInstance().requestPermissions(activity, this, forbidCallback)
    }

    /** 按需启动页面并处理推送 */
    protected fun refreshHomeState() {
        LogUtil.log(TAG, "startActivityIfNeed")
        // Must precede startSchemeActivity, which only reads the stored permission.
        updateSchemePermission()
        startSchemeActivity()
        startOrientedGameActivity()
        PushNotificationManager.getInstance().handlePendingPush()
    }

    /** 游戏定向启动 */
    private fun startOrientedGameActivity() {
        LogUtil.log(TAG, "startGameActivityIfNeed")
        if (OrientedGameHelper.shouldStartGame(activity)) {
            val orientedGameId = OrientedGameHelper.getGameId()
            LogUtil.e(TAG, "startGameActivityIfNeed 游戏定向Id启动: $orientedGameId")
            // The special-launch flag chooses a direct game launch over opening its detail page
            // with a third argument of 0.
            if (OrientedGameHelper.isSpecialLaunch()) {
                AppNavigator.launchGame(activity, orientedGameId)
            } else {
                AppNavigator.openGameDetail(activity, orientedGameId, 0)
            }
            // Reached only when shouldStartGame was true, after either navigation branch.
            OrientedGameHelper.clear(activity)
        }
    }

    /** QQ轻游戏 */
    private fun handleQQMiniGame() {
        QQMiniGameManager.getInstance().handleLaunch(activity)
    }

    /** 更新Scheme权限 */
    protected fun updateSchemePermission() {
        LogUtil.log(TAG, "updateSchemeActivityPermission")
        SchemeHelper.updateSchemeActivityPermission()
    }

    /** scheme 处理 */
    private fun startSchemeActivity() {
        LogUtil.log(TAG, "startSchemeActivityIfNeed")
        // The result comes from SchemeHelper's stored state, which this class changes only through
        // updateSchemePermission.
        if (checkSchemePermission()) {
            LogUtil.e(TAG, "startSchemeActivityIfNeed 游戏Scheme启动")
            SchemeHelper.startSchemeActivity(activity)
        }
    }

    /** Scheme权限查询 */
    private fun checkSchemePermission(): Boolean {
        LogUtil.log(TAG, "getSchemeActivityPermission")
        return SchemeHelper.hasSchemeActivityPermission()
    }

}
