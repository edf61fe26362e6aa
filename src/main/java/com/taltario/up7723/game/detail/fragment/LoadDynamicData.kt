/*
 * Fills the detail page's top author header on the main thread. Profile fields come from
 * staticData, while follow counts and follow state come from the dynamic bean. It then puts the
 * comment count on the indicator and passes the dynamic data in a Bundle to every child fragment
 * through onExtrasReceived.
 */
package com.taltario.up7723.game.detail.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.taltario.up7723.R
import com.taltario.up7723.apps.AppUtils
import com.taltario.up7723.apps.ImageLoader
import com.taltario.up7723.game.bean.UpTalkDynamicDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * description：详情页顶部的关注
 */
private suspend fun DetailGameUpStyleFragmentOne.loadDynamicData(dynamicData: UpTalkDynamicDataBean?) {
    withContext(Dispatchers.Main){
        // Returns without touching any views when there is no data or the fragment has no context.
        if (dynamicData == null || context == null) {
            return@withContext
        }

        val userInfo = staticData!!.user_info
        val userDynamicInfo: UpTalkDynamicDataBean.UserInfoBean = dynamicData.user_info
        nameView!!.text = userInfo.username
        ImageLoader.with(context!!).load(userInfo.avatar).placeholder(R.drawable.icon_logo_gray).error(R.drawable.icon_logo_gray).into(avatarView)
        // Gender "1" shows icon_gender_nv, and any other value shows icon_gender_nan, so the view
        // is always made visible.
        if ("1" == userInfo.gender) {
            genderView!!.setImageResource(R.drawable.icon_gender_nv)
            genderView!!.visibility = View.VISIBLE
        } else {
            genderView!!.setImageResource(R.drawable.icon_gender_nan)
            genderView!!.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(userInfo.metal_name)) {
            ImageLoader.with(context!!).load(userInfo.metal_name).into(metalView)
            metalView!!.visibility = View.VISIBLE
        } else {
            metalView!!.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(userInfo.level)) {
            levelView!!.visibility = View.VISIBLE
            // The level string goes through toInt, so a non-numeric level throws
            // NumberFormatException.
            levelView!!.setImageResource(AppUtils.getLevelDrawable(userInfo.level.toInt()))
        } else {
            levelView!!.visibility = View.GONE
        }

        // Zero is a fully transparent colour, which clears these three backgrounds.
        backgroundView!!.setBackgroundColor(0x00000000)
        maskView!!.setBackgroundColor(0)
        nameView!!.setBackgroundColor(0)

        dividerView!!.visibility = View.VISIBLE
        followingView!!.text = "关注：" + userDynamicInfo.following
        followerView!!.text = "粉丝：" + userDynamicInfo.follower

        // Only is_follow 0 shows the not-followed state.
        if (dynamicData.user_info.is_follow == 0) {
            guanZhuView!!.setGuanZhuType(false)
        } else {
            guanZhuView!!.setGuanZhuType(true)
        }

        // The count is skipped when it is the string "0" or when there is no comment fragment.
        // Otherwise it is pinned at that fragment's index in fragments.
        if ("0" != dynamicData.comment_count && commentFragment() != null) {
            indicator()!!.setPointAtPosition(dynamicData.comment_count, fragments!!.indexOf(commentFragment()))
        }

        // One Bundle instance is shared by all child fragments.
        Bundle().apply {
            putParcelable("dynamicData", dynamicData)
            fragments!!.forEach {
                it.onExtrasReceived(this)
            }
        }
    }

}
