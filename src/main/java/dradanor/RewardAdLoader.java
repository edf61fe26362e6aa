/*
 * Builds and loads a reward video ad for RewardAdPlugin when run. It asks AdProxy for an ad view,
 * stores it on the host and calls loadAD. The listener then drives the host's loading, requesting
 * and rewarded flags and shows the ad on load unless showing was cancelled. It sends the watchAd
 * result on close only after onReward. A missing proxy, a null view or an exception from loadAD
 * takes the same failure path as onError.
 */
package dradanor;

import android.content.Context;
import android.os.Bundle;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.util.List;

public class RewardAdLoader implements Runnable {
    public final Context context;

    public final Bundle params;

    public final RewardAdPlugin host;

    @Override
    public void run() {
        // fail stays true unless loadAD returns normally, so a null proxy, a null ad view or a
        // thrown exception all end in the cleanup below.
        boolean fail = true;
        AdProxy adProxy = (AdProxy) ProxyManager.get(AdProxy.class);
        if (adProxy != null) {
            host.rewardVideoAdView = adProxy.createRewardVideoAdView(context, host.appId, host.posId, new AdProxy.IRewardVideoAdListener() {
                @Override
                public void onADClick() {
                    QMLog.i(RewardAdPlugin.TAG, "onADClick, time = " + System.currentTimeMillis());
                }

                @Override
                public void onADClose(String provider) {
                    QMLog.i(RewardAdPlugin.TAG, "onADClose,  time = " + System.currentTimeMillis());
                    QMLog.d(RewardAdPlugin.TAG, "onCloseAd mGetRewarded = " + host.mGetRewarded);
                    // onReward sets mGetRewarded, so an ad closed before the reward skips the
                    // result, the close task and the event.
                    if (host.mGetRewarded) {
                        host.sendResult("watchAd");
                        ThreadManager.getUIHandler().post(new RewardCloseTask(host, context));
                        host.reportEvent("xiaoyouxi_fail_reward_video_finish", "exp");
                    }
                    // Whether or not a reward was earned, the mini app context is told of the
                    // state change and the showing flag is cleared.
                    IMiniAppContext miniAppContext = host.mMiniAppContext;
                    if (miniAppContext != null)
                        miniAppContext.performAction(AdStateAction.obtain(1));
                    AdShowingState.set(false);
                }

                @Override
                public void onADExpose() {
                    QMLog.i(RewardAdPlugin.TAG, "onADExpose, time = " + System.currentTimeMillis());
                }

                @Override
                public void onADLoad(List<AdProxy.ExpParam> expParams) {
                    QMLog.i(RewardAdPlugin.TAG, "onADLoad, time = " + System.currentTimeMillis());
                    RewardAdPlugin.setLoadingAd(host, false);
                    // If showing was cancelled during loading, the loaded ad stays in
                    // host.rewardVideoAdView but is not shown, and the loading indicator is left
                    // as it is.
                    if (!host.showCancelled) {
                        host.hideLoading();
                        host.showAd(context);
                    }
                    // The requesting flag is cleared last, after any showAd call.
                    RewardAdPlugin.setRequestingAd(host, false);
                }

                @Override
                public void onADShow() {
                    String str = RewardAdPlugin.TAG;

                    IMiniAppContext miniAppContext = host.mMiniAppContext;
                    if (miniAppContext != null)
                        miniAppContext.performAction(AdStateAction.obtain(2));
                    long j = System.currentTimeMillis();
                    QMLog.i(str, "onADShow, time = " + j);
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    QMLog.i(RewardAdPlugin.TAG, "onError, time = " + System.currentTimeMillis() + ", errCode = " + errCode + ", errMsg = " + errMsg);
                    host.hideLoading();
                    // This error cleanup matches the failure path in run: the view reference is
                    // dropped and both flags are cleared.
                    host.onLoadFailed(context);
                    host.rewardVideoAdView = null;
                    RewardAdPlugin.setLoadingAd(host, false);
                    RewardAdPlugin.setRequestingAd(host, false);
                    host.notifyError(7);
                }

                @Override
                public void onReward() {
                    QMLog.i(RewardAdPlugin.TAG, "onReward, time = " + System.currentTimeMillis());
                    RewardAdPlugin.setRewarded(host, true);
                }

                @Override
                public void onVideoCached() {
                    QMLog.i(RewardAdPlugin.TAG, "onVideoCached, time = " + System.currentTimeMillis());
                }

                @Override
                public void onVideoComplete() {
                    QMLog.i(RewardAdPlugin.TAG, "onVideoComplete, time = " + System.currentTimeMillis());
                }
            },
                    params, host.mMiniAppContext);

            try {
                if (host.rewardVideoAdView != null) {
                    host.rewardVideoAdView.loadAD(context);
                    fail = false;
                }
            } catch (Exception exception) {
                QMLog.i(RewardAdPlugin.TAG, "loadAD failed: " + exception);
            }
        }
        // Cleanup clears both flags before it hides the loading view and reports failure with
        // error code 7.
        if (fail) {
            RewardAdPlugin.setLoadingAd(host, false);
            RewardAdPlugin.setRequestingAd(host, false);
            host.hideLoading();
            host.onLoadFailed(context);
            host.rewardVideoAdView = null;
            host.notifyError(7);
        }
    }

    public RewardAdLoader(RewardAdPlugin host, Context context, Bundle adParams) {
        this.host = host;
        this.context = context;
        this.params = adParams;
    }
}
