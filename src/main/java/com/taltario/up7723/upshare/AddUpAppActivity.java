/*
 * Lets a signed-in user share an APK: they pick the file, the UpLoadManager singleton uploads it,
 * and they can attach a video, up to two OBB data packs and up to five screenshots before the form
 * is posted with HttpClient.upload. onCreate reads the intent, then initViews does one of three
 * things: it loads an existing resource for re-editing, restores a model the manager is still
 * uploading, or resets the manager. UploadListener callbacks mostly post Messages to
 * UploadHandler, which updates the views and stores downloadUrl, the MD5 and the OBB results in
 * shared fields. The commit button runs PrepareUploadTask to build the multipart files, while the
 * background commit hands the model to the manager and closes the screen.
 */
package com.taltario.up7723.upshare;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dradanor.ExecutorManager;
import dradanor.ProtocolDialog;
import dradanor.ThemeHelper;
import dradanor.ThreadPoolHelper;

import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.bumptech.glide.Glide;
import com.taltario.up7723.MyApplication;
import com.taltario.up7723.R;
import com.taltario.up7723.application.BasePathApplication;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.AppUtils;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.DialogUtils;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.apps.LogUtil;
import com.taltario.up7723.apps.PermissionUtils;
import com.taltario.up7723.base.UmBaseFragmentActivity;
import com.taltario.up7723.bean.VideoInfo;
import com.taltario.up7723.game.bean.MsgBean;
import com.taltario.up7723.http.upload.ObbState;
import com.taltario.up7723.http.upload.UpLoadManager;
import com.taltario.up7723.http.upload.UpLoadState;
import com.taltario.up7723.http.upload.UploadListener;
import com.taltario.up7723.http.upload.UploadModel;
import com.taltario.up7723.http.upload.VideoState;
import com.taltario.up7723.http.utils.HttpClient;
import com.taltario.up7723.http.utils.JsonCallback;
import com.taltario.up7723.http.utils.ServiceInterface;
import com.taltario.up7723.photoalbumshow.MimeTypeUtils;
import com.taltario.up7723.photoalbumshow.PhotoAlbumSelection;
import com.taltario.up7723.photoalbumshow.PhotoAlbumShowItemBO;
import com.taltario.up7723.ui.dialog.CommonDialog;
import com.taltario.up7723.upshare.bean.PhotoAlbumShowToPath;
import com.taltario.up7723.upshare.bean.ShareGameBean;
import com.taltario.up7723.user.UserManager;
import com.taltario.up7723.widget.view.CircleImageView;
import com.taltario.up7723.widget.view.MarqueeTextView;
import com.taltario.up7723.widget.view.SectorProgressView;
import com.taltario.up7723.widget.view.TitleBarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AddUpAppActivity extends UmBaseFragmentActivity implements View.OnClickListener {
    /**
     * Tag for every LogUtil.d call in this class; it is the runtime simple class name, so a
     * subclass would log under its own name.
     */
    private final String logTag = this.getClass().getSimpleName();
    private final String mimeType = "image/*";
    /**
     * Request code given to the crop intent in startCrop. onActivityResult matches it alongside
     * pickRequestCode, 99, 300 and 8017, so it must stay different from all of them.
     */
    private final int cropRequestCode = 3;
    /**
     * Request code for AppNavigator.openImagePicker. onActivityResult accepts the answer only when
     * it has data and result code 82, and forwards it as message 5, whose handler reads the chosen
     * APK's path, package, size and name from the extras.
     */
    private int pickRequestCode = 81;
    /**
     * Icon of the chosen app. Handler case 5 loads it from the installed package or the APK
     * archive, and the restore paths read it from appIcon. PrepareUploadTask compresses it into
     * the icon part of the submit request.
     */
    private Bitmap appIconBitmap = null;
    private TextView appInfoName;
    private TextView sizeText;
    private EditText nameEdit;
    private EditText descEdit;
    private String appName;
    private String appSize;
    private String packageName;
    private TitleBarView titleBarView;
    private RelativeLayout addAppItem;
    private RelativeLayout appInfoLayout;
    private ProgressDialog loadingDialog;
    /**
     * Guard against double submission. The commit button sets it false before the protocol dialog
     * or PrepareUploadTask runs. The success, failure, no-data and dialog-cancel paths set it back
     * to true so the button works again.
     */
    private boolean canSubmit = true;
    private ImageView appIcon;
    private Button shareCommitButton;
    private Button backgroundCommitButton;
    private ImageView appDeleteButton;
    private String sourceDir;
    /**
     * MD5 of the uploaded APK, set by onMd5Value or copied from the edited bean or the restored
     * model. Both submit paths send it as md5_value, but only when it is non-empty.
     */
    public String md5Value = "";
    /**
     * Address of the finished APK upload, filled by handler cases 1 and 4 or taken from the bean
     * or the restored model. While it is non-empty, back navigation asks whether to keep uploading
     * in the background. onEnd and the success paths clear it.
     */
    public String downloadUrl = "";
    private LinearLayout progressLayout;
    private TextView progressText;
    private ProgressBar uploadProgressBar;
    /**
     * Stops a second tap on the add-app item from opening another picker while the first is on its
     * way; onResume sets it back to false once the user returns.
     */
    public boolean clickLocked = false;
    /**
     * Multipart parts for the submit request. It is keyed by part name, such as icon or
     * screen_pic[0], and points at temporary compressed files. PrepareUploadTask fills it, and the
     * submit callbacks pass it to AppUtils.deleteAllFiles after the request ends.
     */
    private TreeMap<String, File> fileMap;
    private int versionCode;
    private String versionName;
    /**
     * Read from the intent only when no UpBean is passed. When it is non-empty, a new upload sends
     * flag=1, expects a ShareGameBean back, returns it to the caller under result code 79 and
     * closes the screen.
     */
    private String flag;
    ProtocolDialog protocolDialog;

    private int retryCount = 0;
    private ShareGameBean shareGameBean;
    /**
     * Equals 1 when the intent carries an existing resource to edit. It routes PrepareUploadTask
     * to submitEditedApp, turns on the unchanged-content check in the background commit, and makes
     * the backup-model edit locks ignore this screen.
     */
    int reEdit;
    private String upTip;
    private String videoFlag;

    private RelativeLayout backgroundDownTip;
    private ImageView backgroundDownDelete;

    private boolean videoSelected = false;
    /**
     * Remote address of the attached video, taken from onVideoUploadSuccess, the edited bean or
     * the restored model. It is sent as videourl and compared with the bean's video URL to spot an
     * edit that changed nothing.
     */
    private String videoUrl = "";
    private CircleImageView videoCoverView;
    private View videoLayout;
    private ImageView videoDeleteButton;
    private SectorProgressView sectorProgressView;
    private TextView videoStateText;


    private View obbUploadLayout;
    private TextView checkObbButton;
    private TextView obbUploadStatus;
    private View obbCheckView;
    private View obbProgressContainer;
    private TextView obbProgressStatus;
    private ProgressBar obbProgressBar;
    private TextView obbProgressStatus2;
    private ProgressBar obbProgressBar2;
    private ImageView obbProgressDelete;
    private TextView textCounter;
    private TextView protocolText;

    private TextView screenPicSizeText;

    /**
     * Screenshot list handed to UpLoadManager.submit. Each entry is the remote picUrl when one is
     * present, otherwise the local Uri as text. The same list is reused, so it is cleared before
     * every fill.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * Snapshot of the adapter's paths taken in onPreExecute on the UI thread, so doInBackground
     * reads this field instead of touching the adapter.
     */
    private ArrayList<PhotoAlbumShowToPath> selectedPaths;
    private RecyclerView screenPicRecyclerView;

    private ScreenPicAdapter screenPicAdapter;
    /**
     * Backing list for the screenshot grid. Re-edit and restore append remote entries to it. A
     * gallery result clears it and rebuilds it from PhotoAlbumSelection.selected before handing it
     * to the adapter.
     */
    private ArrayList<PhotoAlbumShowToPath> screenPicPaths = new ArrayList<>();

    /**
     * Absolute path of the file that the crop intent is told to write its output into.
     */
    private String cropImagePath;

    /**
     * Cap on the description length. afterTextChanged shows the count as current/1000 and trims
     * anything longer.
     */
    private int maxReasonLength = 1000;
    //定义光标的位置
    private int selectionStart;
    /**
     * Together with selectionStart, the cursor range captured in afterTextChanged just before any
     * text over the limit is removed.
     */
    private int selectionEnd;

    /**
     * Connectivity receiver, registered in onCreate and unregistered in onDestroy.
     */
    private MyReceiver networkReceiver;

    /**
     * Network flag kept up to date by MyReceiver. It starts true so the form can be submitted
     * before any broadcast arrives. Every commit path refuses with a toast while it is false.
     */
    private boolean networkAvailable = true;

    /**
     * Results of the OBB upload, copied in handler case 765955: the MD5, the first pack's URL and
     * the total size in MB. Both submit paths add them as data_md5_value, data_url and data_size,
     * each only when non-empty.
     */
    private String obbMd5 = "";
    private String obbUrl = "";
    private String obbSize = "";

    /**
     * URL of the second OBB pack. When it is set, data_url is sent as the first and second URLs
     * joined by a comma.
     */
    private String obbUrl2 = "";
    private ResumableUploadResult resumableUploadResult;
    /**
     * APK name reported by the picker. It is sent as realname, stored in the model's extra6, and
     * cleared whenever the form is reset.
     */
    private String realName = "";
    /**
     * Handler that receives the listener's messages. onCreate creates it before initViews, because
     * initViews registers the listener and may post message 7.
     */
    private UploadHandler uploadHandler;


    /**
     * 使用upLoad manage 管理上传
     */
    private UploadListener uploadListener = new UploadListener() {

        // The listener is registered with UpLoadManager in initViews and removed in onDestroy.
        // Callbacks that change APK or OBB views post a Message whose what code matches a case in
        // UploadHandler. onStart, the video callbacks and the submit callbacks touch views
        // directly.
        @Override
        public void onLoading(UploadModel mode) {
            LogUtil.d(logTag, "onLoading  ===" + Thread.currentThread().getName());
        }

        @Override
        public void onTokenSuccess(UploadModel mode) {
            LogUtil.d(logTag, "tokenSuccess  ");
        }

        @Override
        public void onUploadSuccess(UploadModel mode) {
            LogUtil.d(logTag, "onUploadSuccess  " + Thread.currentThread().getName());
            // Posts code 4 with the model; the handler stores the model's URL in downloadUrl and
            // shows the upload as complete.
            Message message = new Message();
            message.what = 4;
            message.obj = mode;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onEnd() {
            LogUtil.d(logTag, "onEnd");
            // Once the address is cleared, back navigation asks for confirmation only if the
            // manager still reports an APK or OBB transfer running.
            downloadUrl = "";
        }

        @Override
        public void onNoUploadEnd(UploadModel mode) {
            // Posts code 1 with the model. The handler takes its URL as downloadUrl and draws the
            // bar full, the same end state as a finished transfer.
            Message message = new Message();
            message.what = 1;
            message.obj = mode;
            uploadHandler.sendMessage(message);
            LogUtil.d(logTag, "noUploadEnd  ");
        }

        @Override
        public void onSubmitSuccessWithMsg(UploadModel mode, String firstmsg) {
            LogUtil.d(logTag, "onSubmintSuccessMsg");
            canSubmit = true;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            //删除缓存文件
            if (fileMap != null && fileMap.size() > 0) {
                AppUtils.deleteAllFiles(fileMap);
            }
            if (!TextUtils.isEmpty(firstmsg)) {
                showTextToastQuiet(firstmsg);
            }
            // The result page opens with code 89, while this activity stays underneath it with a
            // cleared form.
            AppNavigator.openResultPage(activity, 89);
            progressLayout.setVisibility(View.GONE);
            nameEdit.setText("");
            sizeText.setText("");
            descEdit.setText("");
            realName = "";
            videoUrl = "";
            videoCoverView.setImageResource(R.drawable.add_user_photo);
            videoDeleteButton.setVisibility(View.GONE);
            sectorProgressView.setVisibility(View.GONE);
            downloadUrl = "";
            obbUploadLayout.setVisibility(View.GONE);
            obbCheckView.setVisibility(View.GONE);
            screenPicAdapter.getPaths().clear();
            screenPicAdapter.notifyDataSetChanged();
            appInfoLayout.setVisibility(View.GONE);
            addAppItem.setVisibility(View.VISIBLE);
            activity.setResult(RESULT_OK);
        }

        @Override
        public void onSubmitNoData(UploadModel mode, String errorMsg) {
            LogUtil.d(logTag, "onSubmitNodata" + errorMsg);
        }

        @Override
        public void onSubmitSuccess(UploadModel mode, ShareGameBean response) {
            LogUtil.d(logTag, "onSubmitSuccess");
            canSubmit = true;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            //删除缓存文件
            if (fileMap != null && fileMap.size() > 0) {
                AppUtils.deleteAllFiles(fileMap);
            }
            downloadUrl = "";
            videoCoverView.setImageResource(R.drawable.add_user_photo);
            videoDeleteButton.setVisibility(View.GONE);
            sectorProgressView.setVisibility(View.GONE);
            obbUploadLayout.setVisibility(View.GONE);
            obbCheckView.setVisibility(View.GONE);
            response.setSize(response.getSize());
            Intent intent = new Intent();
            intent.putExtra("INFO", response);
            activity.setResult(79, intent);
            finish();
        }

        @Override
        public void onSubmitFailed(UploadModel mode, String errorMsg) {
            LogUtil.d(logTag, "onSubmitFailed  " + errorMsg);
        }

        @Override
        public void onUploadFailed(UploadModel mode) {
            LogUtil.d(logTag, "onUploadFailed  " + Thread.currentThread().getName());
            // Posts code 2; the handler only changes the status text and leaves downloadUrl as it
            // was.
            Message message = new Message();
            message.what = 2;
            message.obj = mode;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onProgress(UploadModel mode) {
            // Posts code 3 with the model; the handler reads getCurLength as a 0 to 100 percent
            // for both the bar and the text.
            Message message = new Message();
            message.what = 3;
            message.obj = mode;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onStart(UploadModel mode) {
            LogUtil.d(logTag, "onStart  " + Thread.currentThread().getName());
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onInterrupted() {
            LogUtil.d(logTag, "onInterrupted  ");
        }

        @Override
        public void onCancel() {
            LogUtil.d(logTag, "onCancel");
        }

        @Override
        public void onCheckMd5Failed(UploadModel mode, String errmsg) {
            LogUtil.d(logTag, "checkMD5Failed  ");
        }

        @Override
        public void onTokenFailed(UploadModel mode, String errmsg) {
            LogUtil.d(logTag, "tokenFailed  ");
        }

        @Override
        public void onMd5Value(UploadModel mode) {
            LogUtil.d(logTag, "md5Value  ");
            // Kept for the md5_value parameter of the later submit request.
            md5Value = mode.getMd5value();
        }

        @Override
        public void onCheckMd5Success(UploadModel mode) {
            LogUtil.d(logTag, "checkMD5Success  ");

        }

        @Override
        public void onVideoProgress(int pro) {
            // Unlike APK progress, video progress updates the sector view and the text right here
            // instead of going through the handler.
            sectorProgressView.startProgress();
            sectorProgressView.setPercent(pro);
            videoStateText.setText("视频正在上传:" + pro + "%");
        }

        @Override
        public void onVideoUploadSuccess(UploadModel mode) {
            sectorProgressView.setVisibility(View.GONE);
            videoStateText.setText("视频上传成功");
            // Stored so the next submit sends it as videourl.
            videoUrl = mode.getVideoUrl();
        }

        @Override
        public void onVideoUploadFailed(UploadModel mode) {
            sectorProgressView.showFailed();
            videoStateText.setText("视频上传失败");
            AppUtils.showToast(activity, "视频上传失败,请删除后重新上传");
        }


        @Override
        public void onObbInfo(UploadModel mode) {
            Message message = new Message();
            // Code 765955 carries the model; the handler copies its OBB MD5, URLs and size into
            // the obb fields.
            message.what = 765955;
            message.obj = mode;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onObbStart(UploadModel mode) {
            LogUtil.d(logTag, "onUploadFailed  " + Thread.currentThread().getName());
            Message message = new Message();
            // Code 765953 makes the handler swap the check button for the OBB progress views. When
            // the model has a second pack path in extra3, it also shows a second, queued bar.
            message.what = 765953;
            message.obj = mode;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onObbUploadFailed(UploadModel mode) {
            Message message = new Message();
            // Code 765956 puts a failure text on both OBB status lines.
            message.what = 765956;
            message.obj = mode;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onObbProgress(int pro) {
            Message message = new Message();
            // Code 765954 carries the first pack's percent as a boxed int.
            message.what = 765954;
            message.obj = pro;
            uploadHandler.sendMessage(message);
        }

        @Override
        public void onObbSecondProgress(int pro) {
            Message message = new Message();
            // Code 765957 carries the second pack's percent, which is drawn on the second bar.
            message.what = 765957;
            message.obj = pro;
            uploadHandler.sendMessage(message);
        }
    };

    /**
     * Submits changes to an existing resource to sts_mae, with fileMap holding the icon and any
     * new local screenshots. It compares the grid with the bean's pipe-separated ll_logob to set
     * update_screen, and gathers the remote URLs still kept into screen_url. Example: the old
     * value is a|b and the grid is [a, new local picture]. The lengths match, so a is kept and the
     * local entry sets the flag; screen_url becomes a and update_screen becomes 1.
     */
    private void submitEditedApp(TreeMap<String, File> fileMap) {
        // Becomes 1 when the screenshot set differs from the stored one, and stays 0 only when
        // every entry matches in place.
        int screen_pic_update = 0;
        ArrayList<PhotoAlbumShowToPath> paths = screenPicAdapter.getPaths();
        String local_screen_url = "";//截图1|截图2... 的url
        if (!TextUtils.isEmpty(shareGameBean.getLl_logob())) {
            // split takes a regex, so the pipe is escaped to split on the literal character.
            List<String> oldUrlList = Arrays.asList(shareGameBean.getLl_logob().trim().split("\\|"));
            // With equal lengths the lists are compared position by position. If every entry
            // matches, update_screen stays 0. screen_url lists every remote URL either way.
            if (oldUrlList.size() == paths.size()) {
                for (int i = 0; i < paths.size(); i++) {
                    PhotoAlbumShowToPath path = paths.get(i);
                    // An entry without a picUrl is a new local picture, so it counts as a change.
                    if (path == null || TextUtils.isEmpty(path.picUrl)) {
                        screen_pic_update = 1;
                        continue;
                    }
                    String picUrl = path.picUrl;
                    if (!TextUtils.isEmpty(picUrl) && (picUrl.contains("http://") || picUrl.contains("https://"))) {
                        if (TextUtils.isEmpty(local_screen_url)) {
                            local_screen_url = picUrl;
                        } else {
                            local_screen_url = local_screen_url + "|" + picUrl;
                        }
                    }
                    if (!oldUrlList.get(i).equals(picUrl)) {
                        screen_pic_update = 1;
                    }
                }
            } else {

                // Different lengths always count as an update. With old a|b|c and a grid of [a,
                // b], screen_url becomes a|b and update_screen 1, so c is no longer listed.
                String picUrl = "";
                for (int i = 0; i < paths.size(); i++) {
                    PhotoAlbumShowToPath path = paths.get(i);
                    if (path != null && !TextUtils.isEmpty(path.picUrl)) {
                        picUrl = path.picUrl;
                    } else if (path != null && path.bo != null) {
                        // Joining with an empty string turns the Uri into text. Local content or
                        // file URIs contain no http prefix, so they stay out of screen_url.
                        picUrl = path.bo.uri + "";
                    }

                    if (!TextUtils.isEmpty(picUrl) && (picUrl.contains("http://") || picUrl.contains("https://"))) {

                        if (TextUtils.isEmpty(local_screen_url)) {
                            local_screen_url = picUrl;
                        } else {
                            local_screen_url = local_screen_url + "|" + picUrl;
                        }
                    }
                }
                screen_pic_update = 1;
            }

        } else {
            // No stored screenshots: any picture in the grid counts as an update, and an empty
            // grid does not.
            if (paths.size() > 0) {
                screen_pic_update = 1;
            }
        }

        // getUser is dereferenced directly for uid, so this path needs a signed-in user; authorid
        // is the bean's owner.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("id", shareGameBean.getId());
        paramMap.put("uid", UserManager.getInstance().getUser().getWww_uid());
        paramMap.put("authorid", shareGameBean.getUser_id());

        if (!TextUtils.isEmpty(md5Value)) {
            paramMap.put("md5_value", md5Value);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            paramMap.put("videourl", videoUrl);
        }

        if (!TextUtils.isEmpty(realName)) {
            paramMap.put("realname", realName);
        }
        paramMap.put("name", nameEdit.getText().toString().trim());
        paramMap.put("reason", descEdit.getText().toString().trim());
        paramMap.put("apk_name", packageName + "");
        paramMap.put("size", appSize);
        paramMap.put("update_screen", screen_pic_update);
        // url, the version name and the version code are sent every time, even when empty, unlike
        // the optional fields around them.
        paramMap.put("url", downloadUrl);
        paramMap.put("ll_bbh", versionName);
        paramMap.put("versionCode", versionCode);
        if (!TextUtils.isEmpty(local_screen_url)) {
            paramMap.put("screen_url", local_screen_url);
        }


        // The OBB fields are filled only after handler case 765955 has stored them.
        if (!TextUtils.isEmpty(obbMd5)) {
            paramMap.put("data_md5_value", obbMd5);
        }
        if (!TextUtils.isEmpty(obbUrl)) {
            if (!TextUtils.isEmpty(obbUrl2)) {
                // Two packs are sent as one value: the first URL, a comma, then the second URL.
                paramMap.put("data_url", obbUrl + "," + obbUrl2);
            } else {
                paramMap.put("data_url", obbUrl);
            }
        }
        if (!TextUtils.isEmpty(obbSize)) {
            paramMap.put("data_size", obbSize);
        }
        // Multipart upload of the form map plus the files. The MsgBean success path resets the
        // form and closes the screen; the two error callbacks re-enable the button, delete the
        // temporary files and show the server's message.
        HttpClient.upload(activity, ServiceInterface.sts_mae, paramMap, fileMap, new JsonCallback<MsgBean>(activity, MsgBean.class) {
            @Override
            public void onSuccess(MsgBean response, int id) {
                canSubmit = true;
                loadingDialog.dismiss();
                // The field and the argument are the same map, because doInBackground returns
                // fileMap itself.
                AppUtils.deleteAllFiles(AddUpAppActivity.this.fileMap);
                if (!TextUtils.isEmpty(response.getFirst_msg())) {
                    showTextToastQuiet(response.getFirst_msg());
                }
                AppNavigator.openResultPage(activity, 89);
                progressLayout.setVisibility(View.GONE);
                nameEdit.setText("");
                sizeText.setText("");
                descEdit.setText("");
                screenPicAdapter.getPaths().clear();
                screenPicAdapter.notifyDataSetChanged();
                appInfoLayout.setVisibility(View.GONE);
                addAppItem.setVisibility(View.VISIBLE);
                // The manager and the OBB section are reset before finish, so a later visit starts
                // with a clean upload state.
                UpLoadManager.getInstance().reset();
                obbUploadLayout.setVisibility(View.GONE);
                obbCheckView.setVisibility(View.VISIBLE);
                obbUploadStatus.setText("");
                obbUploadStatus.setVisibility(View.INVISIBLE);
                checkObbButton.setVisibility(View.VISIBLE);
                checkObbButton.setText("检测本地数据包");
                obbProgressContainer.setVisibility(View.GONE);


                realName = "";
                obbMd5 = "";
                obbUrl = "";
                obbUrl2 = "";
                obbSize = "";
                finish();

            }

            @Override
            public void onFaild(int code, String errorMsg) {
                // The dialog is dismissed after the temporary files are deleted, so another commit
                // rebuilds fileMap from scratch.
                canSubmit = true;
                AppUtils.deleteAllFiles(AddUpAppActivity.this.fileMap);
                showTextToastQuiet(errorMsg);
                loadingDialog.dismiss();
            }

            @Override
            public void onNoData(int code, String errorMsg) {
                canSubmit = true;
                AppUtils.deleteAllFiles(AddUpAppActivity.this.fileMap);
                showTextToastQuiet(errorMsg);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Keeps networkAvailable in step with the active network. Only CONNECTIVITY_ACTION is
     * examined, even though the filter also registers two Wi-Fi actions. A connected and available
     * network of any type sets the flag true; no active network, or a disconnected one, sets it
     * false.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) arg0.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, and the outer else
                // branch treats that as offline.
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null) {
                    if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {

                        if (networkAvailable && (retryCount < 3) && canSubmit) {
                            TextUtils.isEmpty(appName);
                        }
                        if (info.getType() != ConnectivityManager.TYPE_WIFI && info.getType() != ConnectivityManager.TYPE_MOBILE) {
                            networkAvailable = true;
                        } else {
                            networkAvailable = true;
                        }

                    } else {
                        networkAvailable = false;
                    }
                } else {
                    networkAvailable = false;
                }
            }
        }
    }

    /**
     * Prepares and sends a submission in three steps. onPreExecute shows a non-cancelable loading
     * dialog and snapshots the grid and the icon on the UI thread. doInBackground compresses local
     * screenshots and the icon into fileMap, and onPostExecute posts the request. A null result
     * means preparation failed, and only the dialog is closed.
     */
    class PrepareUploadTask extends AsyncTask<String, Void, TreeMap<String, File>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user, so only the task's own success and
            // failure paths close it; its custom layout is set after show.
            loadingDialog = new ProgressDialog(activity, R.style.loading_dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.loading_dialog_layout, null);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            loadingDialog.setContentView(view);
            selectedPaths = screenPicAdapter.getPaths();
            // The icon may have loaded after the screen opened, so it is taken from the view now.
            appIconBitmap = MimeTypeUtils.toBitmap(appIcon.getDrawable());
        }

        @Override
        protected TreeMap<String, File> doInBackground(String... params) {
            // The first run creates the map. Later runs pass the previous temporary files to
            // deleteAllFiles before new ones are added.
            if (fileMap == null) {
                fileMap = new TreeMap<String, File>();
            } else {
                AppUtils.deleteAllFiles(fileMap);
            }

            // Remote screenshots are skipped, and deleteValue shifts the index so local pictures
            // get part names without gaps. For [remote a, local b, local c], b becomes
            // screen_pic[0] and c becomes screen_pic[1].
            if (selectedPaths.size() > 0) {
                String picUrl = "";
                int deleteValue = 0;
                for (int i = 0; i < selectedPaths.size(); i++) {
                    PhotoAlbumShowToPath path = selectedPaths.get(i);
                    if (path != null && !TextUtils.isEmpty(path.picUrl)) {
                        picUrl = path.picUrl;
                    } else if (path != null && path.bo != null) {
                        picUrl = path.bo.uri + "";
                    }
                    if (!TextUtils.isEmpty(picUrl) && (picUrl.startsWith("http://") || picUrl.startsWith("https://"))) {
                        deleteValue++;
                        continue;
                    }
                    // A failed compression aborts the whole submit: the button is re-enabled, the
                    // dialog is closed and null is returned.
                    if (!AppUtils.compressImageToMap(getContentResolver(), path.bo, fileMap, "screen_pic[" + (i - deleteValue) + "]")) {
                        canSubmit = true;
                        showTextToastQuiet("发布失败！处理图片错误");
                        loadingDialog.dismiss();
                        return null;
                    }
                }
            }

            // The icon part is added only when the map does not already hold one. If no icon file
            // exists after compression, the submit is refused.
            if (fileMap.get("icon") == null) {
                // The icon bitmap is written to a file by MimeTypeUtils.compressBitmapToPath with
                // an argument of 256, and the path is used only if that file exists.
                String iconPath = MimeTypeUtils.compressBitmapToPath(appIconBitmap, 256);
                if (!TextUtils.isEmpty(iconPath) && AppUtils.fileExists(iconPath)) {
                    File iconFile = new File(iconPath);
                    fileMap.put("icon", iconFile);
                } else {
                    showTextToastQuiet("应用图标不存在");
                    canSubmit = true;
                    return null;
                }

            }

            return fileMap;
        }

        //在doInBackground 方法执行结束之后在运行，并且运行在UI线程当中 可以对UI进行操作
        @Override
        protected void onPostExecute(TreeMap<String, File> result) {
            // A non-null result means every local picture and the icon were prepared; re-edits
            // leave here for submitEditedApp.
            if (result != null) {

                if (1 == reEdit) {
                    //修改本地上传
                    submitEditedApp(result);
                    return;
                }

                Map<String, Object> paramMap = new HashMap<String, Object>();
                // uid is added only for a signed-in user; the remaining fields are taken from the
                // form and the fields set during upload.
                if (UserManager.getInstance().isLogin()) {
                    paramMap.put("uid", UserManager.getInstance().getUser().getWww_uid());
                }
                paramMap.put("name", nameEdit.getText().toString().trim());
                paramMap.put("size", "" + appSize);
                paramMap.put("reason", descEdit.getText().toString().trim());
                paramMap.put("url", downloadUrl);
                if (!TextUtils.isEmpty(md5Value)) {
                    paramMap.put("md5_value", md5Value);
                }
                if (!TextUtils.isEmpty(videoUrl)) {
                    paramMap.put("videourl", videoUrl);
                }
                if (!TextUtils.isEmpty(obbMd5)) {
                    paramMap.put("data_md5_value", obbMd5);
                }
                if (!TextUtils.isEmpty(realName)) {
                    paramMap.put("realname", realName);
                }
                if (!TextUtils.isEmpty(obbUrl)) {
                    if (!TextUtils.isEmpty(obbUrl2)) {
                        paramMap.put("data_url", obbUrl + "," + obbUrl2);
                    } else {
                        paramMap.put("data_url", obbUrl);
                    }
                }
                if (!TextUtils.isEmpty(obbSize)) {
                    paramMap.put("data_size", obbSize);
                }
                paramMap.put("ll_bbh", versionName);
                paramMap.put("versionCode", versionCode);
                paramMap.put("apk_name", packageName + "");
                // A non-empty flag selects the ShareGameBean response. The new entry goes back to
                // the caller under INFO with result code 79, the manager is stopped, cleared and
                // reset, and the screen closes.
                if (!TextUtils.isEmpty(flag)) {
                    paramMap.put("flag", 1);
                    HttpClient.upload(activity, ServiceInterface.sts_a, paramMap, result, new JsonCallback<ShareGameBean>(activity, ShareGameBean.class) {
                        @Override
                        public void onSuccess(ShareGameBean response, int id) {
                            canSubmit = true;
                            loadingDialog.dismiss();
                            downloadUrl = "";
                            //删除缓存文件
                            AppUtils.deleteAllFiles(fileMap);
                            response.setSize(response.getSize());
                            Intent intent = new Intent();
                            intent.putExtra("INFO", response);
                            activity.setResult(79, intent);
                            UpLoadManager.getInstance().stopUpload();
                            UpLoadManager.getInstance().clearUploadTask();
                            UpLoadManager.getInstance().reset();
                            finish();
                        }

                        @Override
                        public void onFaild(int code, String errorMsg) {
                            canSubmit = true;
                            AppUtils.deleteAllFiles(fileMap);
                            showTextToastQuiet(errorMsg);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNoData(int code, String errorMsg) {
                            canSubmit = true;
                            AppUtils.deleteAllFiles(fileMap);
                            showTextToastQuiet(errorMsg);
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    // Without a flag the response is a MsgBean. The result page opens, the form,
                    // video, screenshot and OBB state are all reset, and RESULT_OK is set, but the
                    // screen stays open for another upload.
                    HttpClient.upload(activity, ServiceInterface.sts_a, paramMap, result, new JsonCallback<MsgBean>(activity, MsgBean.class) {
                        @Override
                        public void onSuccess(MsgBean response, int id) {
                            canSubmit = true;
                            loadingDialog.dismiss();
                            //删除缓存文件
                            AppUtils.deleteAllFiles(fileMap);
                            if (!TextUtils.isEmpty(response.getFirst_msg())) {
                                showTextToastQuiet(response.getFirst_msg());
                            }
                            AppNavigator.openResultPage(activity, 89);
                            progressLayout.setVisibility(View.GONE);
                            nameEdit.setText("");
                            sizeText.setText("");
                            descEdit.setText("");
                            realName = "";
                            videoUrl = "";
                            videoDeleteButton.setVisibility(View.GONE);
                            videoStateText.setText("视频上传");
                            videoCoverView.setImageResource(R.drawable.add_user_photo);
                            downloadUrl = "";
                            screenPicAdapter.getPaths().clear();
                            screenPicAdapter.notifyDataSetChanged();
                            appInfoLayout.setVisibility(View.GONE);
                            addAppItem.setVisibility(View.VISIBLE);
                            UpLoadManager.getInstance().stopUpload();
                            UpLoadManager.getInstance().clearUploadTask();
                            UpLoadManager.getInstance().reset();
                            obbUploadLayout.setVisibility(View.GONE);
                            obbCheckView.setVisibility(View.VISIBLE);
                            obbUploadStatus.setText("");
                            obbUploadStatus.setVisibility(View.INVISIBLE);
                            checkObbButton.setVisibility(View.VISIBLE);
                            checkObbButton.setText("检测本地数据包");
                            obbProgressContainer.setVisibility(View.GONE);
                            screenPicSizeText.setText("");
                            screenPicSizeText.setHint("(选填，最多5张)");
                            obbMd5 = "";
                            obbUrl = "";
                            obbSize = "";
                            obbUrl2 = "";

                            activity.setResult(RESULT_OK);
                        }

                        @Override
                        public void onFaild(int code, String errorMsg) {
                            canSubmit = true;
                            AppUtils.deleteAllFiles(fileMap);
                            showTextToastQuiet(errorMsg);
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onNoData(int code, String errorMsg) {
                            canSubmit = true;
                            AppUtils.deleteAllFiles(fileMap);
                            showTextToastQuiet(errorMsg);
                            loadingDialog.dismiss();
                        }
                    });
                }
            } else {
                // Preparation failed. The failure paths already reset canSubmit and may have
                // dismissed the dialog already, hence the isShowing check.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }


    /**
     * Registers MyReceiver for connectivity and Wi-Fi state broadcasts; onDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new MyReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Wires the back arrow with the same logic as onBackPressed. If an upload is running or a
     * finished APK address has not been submitted yet, a dialog offers two choices: abandon
     * everything, or keep uploading in the background and submit later.
     */
    private void initTitleBar() {
        titleBarView = (TitleBarView) this.findViewById(R.id.titlebarView);
        titleBarView.setBtnLeftBackClickListener(new TitleBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (UpLoadManager.getInstance().isUploading() || !TextUtils.isEmpty(downloadUrl) || UpLoadManager.getInstance().isObbUploading()) {
                    CommonDialog.showConfirmDialog(activity, "资源上传过程支持后台运行，上传完毕将自动提交信息!", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.dialog_alert_cancel:
                                    // Abandon: the manager's transfer is stopped, its queue
                                    // cleared and its state reset before the screen closes.
                                    UpLoadManager.getInstance().stopUpload();
                                    UpLoadManager.getInstance().clearUploadTask();
                                    UpLoadManager.getInstance().reset();
                                    finish();
                                    break;

                                case R.id.dialog_alert_commit:
                                    // The name must be 1 to 15 characters of untrimmed text. An
                                    // empty size line means no APK has been chosen.
                                    if (1 > nameEdit.getText().toString().length() || 15 < nameEdit.getText().toString().length()) {
                                        showTextToastQuiet("资源名称限制1-15个字哦~");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(sizeText.getText().toString())) {
                                        showTextToastQuiet("请选择要上传的应用");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(descEdit.getText().toString())) {
                                        showTextToastQuiet("UP主说不能为空");
                                        return;
                                    }
                                    if (networkAvailable == false) {
                                        showTextToastQuiet("请检查网络~");
                                        return;
                                    }

                                    // The running model is marked as a backup with the current
                                    // form values and handed to UpLoadManager.submit together with
                                    // the screenshot list; then the screen closes while the
                                    // manager finishes.
                                    UploadModel uploadModel = UpLoadManager.getInstance().getCurrentModel();
                                    fillBackupModel(uploadModel);
                                    picUrls.clear();
                                    //填充数据
                                    for (int i = 0; i < screenPicAdapter.getPaths().size(); i++) {
                                        PhotoAlbumShowToPath path = screenPicAdapter.getPaths().get(i);
                                        if (!TextUtils.isEmpty(path.picUrl)) {
                                            picUrls.add(path.picUrl);
                                        } else {
                                            if (path.bo != null) {
                                                picUrls.add(path.bo.uri + "");
                                            }
                                        }
                                    }
                                    UpLoadManager.getInstance().submit(uploadModel, picUrls);
                                    finish();
                                    break;

                            }
                        }
                    }).show();

                } else {
                    // Nothing is pending, so the manager state is cleared and the next visit
                    // starts fresh.
                    UpLoadManager.getInstance().stopUpload();
                    UpLoadManager.getInstance().clearUploadTask();
                    UpLoadManager.getInstance().reset();
                    finish();
                }

            }
        });
        titleBarView.setTitleText("我要UP");
    }

    /**
     * Binds every view and sets up the protocol link, the description counter, the screenshot grid
     * and the edit locks, then registers the upload listener. After that it fills the form from
     * one of three sources: the resource being edited, a backup upload the manager is still
     * running, or nothing, in which case the manager is reset.
     */
    private void initViews() {
        initTitleBar();
        addAppItem = (RelativeLayout) this.findViewById(R.id.item_add_app);
        descEdit = (EditText) findViewById(R.id.add_app_desc);
        nameEdit = (EditText) findViewById(R.id.add_app_name);
        sizeText = (TextView) findViewById(R.id.add_app_size);
        appInfoLayout = (RelativeLayout) findViewById(R.id.item_app_info_real);
        appDeleteButton = (ImageView) findViewById(R.id.app_delete);
        appInfoName = (TextView) findViewById(R.id.app_info_name);
        appIcon = (ImageView) findViewById(R.id.item_game_normal_icon);
        shareCommitButton = (Button) findViewById(R.id.share_app_commit);
        progressLayout = (LinearLayout) findViewById(R.id.progressBar_linear);
        progressText = (TextView) this.findViewById(R.id.progressbartext);
        uploadProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        View tipLayout = findViewById(R.id.tips_linear);
        MarqueeTextView upTipTV = (MarqueeTextView) findViewById(R.id.uptips_tv);

        backgroundCommitButton = (Button) findViewById(R.id.share_app_commit_background);
        backgroundDownTip = (RelativeLayout) findViewById(R.id.background_down_tip);
        backgroundDownDelete = (ImageView) findViewById(R.id.background_down_del);

        videoCoverView = (CircleImageView) findViewById(R.id.add_app_movice);
        videoLayout = findViewById(R.id.up_video_layout);
        videoDeleteButton = (ImageView) findViewById(R.id.add_app_movice_del);
        sectorProgressView = (SectorProgressView) findViewById(R.id.sector_download_view);
        videoStateText = (TextView) findViewById(R.id.videoState);

        checkObbButton = (TextView) findViewById(R.id.check_obb_btn);
        obbUploadLayout = (View) findViewById(R.id.obb_upload_layout);
        obbUploadStatus = (TextView) findViewById(R.id.obb_upload_status);
        obbCheckView = (View) findViewById(R.id.obb_check_view);
        obbProgressContainer = (View) findViewById(R.id.obb_progress_container);
        obbProgressStatus = (TextView) findViewById(R.id.obb_progress_status);
        obbProgressBar = (ProgressBar) findViewById(R.id.obb_progressBar);
        obbProgressStatus2 = (TextView) findViewById(R.id.obb_progress_status2);
        obbProgressBar2 = (ProgressBar) findViewById(R.id.obb_progressBar2);
        obbProgressDelete = (ImageView) findViewById(R.id.obb_progress_delete);
        textCounter = findViewById(R.id.hasnumTV);
        protocolText = findViewById(R.id.up_protocal_text);
        screenPicSizeText = findViewById(R.id.screen_pic_size);
        String fullText = "查看《UP资源功能使用协议》";

        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff15BF6B"));
        // Offsets 2 to 14 cover the bracketed agreement title in the 14-character text, so the
        // color and click spans start after the first two characters and run to the end.
        spannableString.setSpan(colorSpan, 2, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (protocolDialog == null) {
                    // The link opens the agreement without requiring the user to tick it; agreeing
                    // only dismisses it.
                    protocolDialog = new ProtocolDialog(activity).setCheckRequired(false).build();
                }
                if (protocolDialog != null) {
                    protocolDialog.setCallback(new ProtocolDialog.Callback() {
                        @Override
                        public void onAgree(Dialog d) {
                            protocolDialog.dismiss();
                        }
                    });
                    protocolDialog.show();
                }
            }

            // Leaving this empty stops ClickableSpan from applying its default link color and
            // underline, so the green ForegroundColorSpan decides the look.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, 2, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(spannableString);
        obbProgressDelete.setOnClickListener(this);
        checkObbButton.setOnClickListener(this);
        videoDeleteButton.setOnClickListener(this);
        videoCoverView.setOnClickListener(this);

        backgroundDownDelete.setOnClickListener(this);
        backgroundCommitButton.setOnClickListener(this);
        // The background-upload tip stays until the user closes it, which stores false through
        // ThemeHelper.
        boolean isShow = ThemeHelper.getInstance(activity).isShowBackgroundTip();
        if (isShow) {
            backgroundDownTip.setVisibility(View.VISIBLE);
        } else {
            backgroundDownTip.setVisibility(View.GONE);
        }

        progressText.setText("");
        // The progress row starts hidden at 0; listener progress and the restore path show it.
        uploadProgressBar.setProgress(0);
        progressLayout.setVisibility(View.GONE);
        // The marquee tip row is shown only when the intent passed upTip.
        if (!TextUtils.isEmpty(upTip)) {
            tipLayout.setVisibility(View.VISIBLE);
            upTipTV.setText(upTip);
        }

        // The video section appears only when the intent's isVideo extra is 1. Re-editing a
        // resource that has a video shows it later in this method.
        if (!TextUtils.isEmpty(videoFlag) && "1".equals(videoFlag)) {
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
        }

        //screenshot recycleView register
        screenPicRecyclerView = (RecyclerView) this.findViewById(R.id.add_app_screen_pic_recycleview);
        // Five columns, matching the five-picture limit in the hint and the counter.
        GridLayoutManager lm = new GridLayoutManager(this, 5);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        screenPicRecyclerView.setLayoutManager(lm);
        screenPicAdapter = new ScreenPicAdapter(this);
        screenPicRecyclerView.setAdapter(screenPicAdapter);
        screenPicAdapter.setOnItemClickListener(new ScreenPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        screenPicAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only whole-data-set notifications reach onChanged, so the counter follows
                // notifyDataSetChanged calls. It shows count/5, or the optional hint for an empty
                // grid.
                if (screenPicAdapter.getItems().size() == 0) {
                    screenPicSizeText.setText("");
                    screenPicSizeText.setHint("(选填，最多5张)");
                } else {
                    screenPicSizeText.setText(screenPicAdapter.getItems().size() + "/5");
                }
            }
        });
        addAppItem.setOnClickListener(this);
        appDeleteButton.setOnClickListener(this);
        shareCommitButton.setOnClickListener(this);
        descEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the text as it stood after the change, for the limit check below.
                lastText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textCounter.setText("" + editable.length() + "/" + maxReasonLength);
                selectionStart = descEdit.getSelectionStart();
                selectionEnd = descEdit.getSelectionEnd();
                // Past 1000 chars, the chars over the limit just before the cursor are removed and
                // the text is set again with the cursor put back.
                if (lastText.length() > maxReasonLength) {
                    // Example: lastText is 1003 characters long and the cursor is at 600, so the
                    // three characters from 597 to 600 are removed and the text is back to 1000.
                    // Setting the text again runs the watcher once more, now under the limit.
                    editable.delete(selectionStart - (lastText.length() - maxReasonLength), selectionEnd);
                    int tempSelection = selectionEnd;
                    descEdit.setText(editable);
                    descEdit.setSelection(tempSelection);
                }


            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // For a new upload, once a backup model exists the name field loses focusability
                // for the rest of this screen, and a toast says editing is locked.
                if (reEdit != 1) {
                    if (b && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                        view.setFocusable(false);
                        showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    }

                }
            }
        });

        screenPicRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (reEdit != 1) {
                    // Intercepting the release swallows taps on screenshot items while a backup
                    // model is present, unless this is a re-edit.
                    if (e.getAction() == MotionEvent.ACTION_UP && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                        showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        /**
         * 注册到manage中
         */
        UpLoadManager.getInstance().addListener(uploadListener);
        // Force-reset is cleared on entry; the app delete button sets it true again for a new
        // upload.
        UpLoadManager.getInstance().setForceReset(false);
        // Re-edit: the form is filled from the bean, and a model mirroring its stored file data is
        // started through startUpload, which requires login.
        if (null != shareGameBean && 1 == reEdit) {//修改应用

            addAppItem.setVisibility(View.GONE);
            appInfoLayout.setVisibility(View.VISIBLE);
            uploadProgressBar.setProgress(100);


            packageName = shareGameBean.getApk_name();
            // The stored size carries an MB suffix, so 12.5MB becomes 12.5, the form that the size
            // field and the model use.
            appSize = shareGameBean.getSize().replace("MB", "").toString();
            appName = shareGameBean.getName();
            String url = shareGameBean.getIcon();

            if (url.startsWith("http://") || url.startsWith("https://")) {
                //加载远程
                ImageLoader.with(activity).load(url).into(appIcon);
            } else {
                //加载本地
                Glide.with(activity).load(Uri.fromFile(new File(url))).into(appIcon);
            }

            if (!TextUtils.isEmpty(shareGameBean.getVideo_url())) {
                videoLayout.setVisibility(View.VISIBLE);
                videoUrl = shareGameBean.getVideo_url();
                // videoMode is set to 3 when the edited resource already has a video URL, to 2
                // after picking a new video and to 1 after deleting one.
                UpLoadManager.getInstance().videoMode = 3;
                // A frame of the remote video is fetched off the UI thread and delivered as
                // message 7, which sets the cover; a null frame leaves the placeholder in place.
                ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = AppUtils.getVideoFrameFromUrl(shareGameBean.getVideo_url());
                        if (bitmap == null) return;
                        Message msg = new Message();
                        msg.obj = bitmap;
                        msg.what = 7;
                        uploadHandler.sendMessage(msg);
                    }
                });

            }

            // Taken right after the asynchronous icon load starts; PrepareUploadTask reads the
            // drawable again before submitting.
            appIconBitmap = MimeTypeUtils.toBitmap(appIcon.getDrawable());
            appInfoName.setText(appName);
            sizeText.setText("" + appSize);
            nameEdit.setText(appName);
            descEdit.setText(shareGameBean.getReason() + "");
            md5Value = shareGameBean.getFile_md5();
            downloadUrl = shareGameBean.getUrl();
            versionName = shareGameBean.getLl_bbh();
            versionCode = Integer.parseInt(String.valueOf(shareGameBean.getVersionCode()));
            if (!TextUtils.isEmpty(shareGameBean.getLl_logob())) {
                String[] arrayPhotoPath = shareGameBean.getLl_logob().trim().split("\\|");
                for (String url_path : arrayPhotoPath) {
                    PhotoAlbumShowToPath path = new PhotoAlbumShowToPath();
                    path.picUrl = url_path;
                    screenPicPaths.add(path);
                }
                screenPicAdapter.setPaths(screenPicPaths);
            }

            // Mirrors the bean with reEdit 1, flag 0 and state START, so the manager's model holds
            // the existing file's MD5, URL, icon and screenshot list.
            UploadModel uploadModel = new UploadModel();
            uploadModel.setReEdit(1);
            uploadModel.setFlag("0");
            uploadModel.setVersionName(shareGameBean.getLl_bbh());

            uploadModel.setSize(appSize);
            uploadModel.setUpid(shareGameBean.getId());
            uploadModel.setMd5value(shareGameBean.getFile_md5());
            uploadModel.setUrl(shareGameBean.getUrl());

            uploadModel.setIcon(shareGameBean.getIcon());
            uploadModel.setPkg_name(shareGameBean.getApk_name());
            uploadModel.setName(shareGameBean.getName());
            uploadModel.setReason(shareGameBean.getReason());
            uploadModel.setState(UpLoadState.START);
            uploadModel.setAuthorId(shareGameBean.getUser_id());
            uploadModel.setPicPath(shareGameBean.getLl_logob());
            uploadModel.setVersionCode(Integer.parseInt(String.valueOf(shareGameBean.getVersionCode())));
            uploadModel.setVideoUrl(shareGameBean.getVideo_url() + "");

            startUpload(uploadModel);

        } else if (UpLoadManager.getInstance().isUploading() || UpLoadManager.getInstance().isObbUploading()) {

            //返回任务中当前正在执行的model,传递给view进行显示
            UploadModel uploadModel = UpLoadManager.getInstance().getCurrentModel();
            // Restore: only a model marked as backup and not yet ended refills the form; otherwise
            // the views keep their fresh state.
            if (uploadModel.getIsBackup() == 1 && uploadModel.getState() != UpLoadState.END) {
                if (TextUtils.isEmpty(uploadModel.getPkg_name())) {
                    addAppItem.setVisibility(View.VISIBLE);
                    appInfoLayout.setVisibility(View.GONE);
                } else {
                    addAppItem.setVisibility(View.GONE);
                    appInfoLayout.setVisibility(View.VISIBLE);
                    // getCurLength is the same percent that the handler draws during progress.
                    uploadProgressBar.setProgress(uploadModel.getCurLength());
                }
                // PROGRESSEND means the APK transfer has finished, so the bar is drawn full with a
                // success text.
                if (uploadModel.getState() == UpLoadState.PROGRESSEND) {
                    progressLayout.setVisibility(View.VISIBLE);
                    uploadProgressBar.setProgress(100);
                    progressText.setText("100% 上传成功");
                }

                // Video state is restored only when the intent enabled the video section. extra1
                // holds the video percent as text, which is parsed for the sector view.
                if ("1".equals(videoFlag)) {
                    if (uploadModel.getVideoState() == VideoState.SUCCESS) {
                        videoCoverView.setVisibility(View.VISIBLE);
                        videoDeleteButton.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(uploadModel.getVideoThumbPath())) {
                            videoCoverView.setImageBitmap(AppUtils.getVideoFrame(uploadModel.getVideoThumbPath()));
                        }
                        videoStateText.setText("视频上传成功");
                    } else if (uploadModel.getVideoState() == VideoState.FAILED || uploadModel.getVideoState() == VideoState.VIDEO_TOKEN_FAILED) {
                        videoStateText.setText("视频上传失败,请重新上传!");
                    } else if (uploadModel.getVideoState() == VideoState.PROGRESS) {
                        videoCoverView.setVisibility(View.VISIBLE);
                        videoDeleteButton.setVisibility(View.VISIBLE);
                        videoStateText.setText("视频正在上传:" + uploadModel.getExtra1() + "%");
                        if (!TextUtils.isEmpty(uploadModel.getVideoThumbPath())) {
                            videoCoverView.setImageBitmap(AppUtils.getVideoFrame(uploadModel.getVideoThumbPath()));
                        }
                        sectorProgressView.setVisibility(View.VISIBLE);
                        sectorProgressView.setPercent(Integer.parseInt(uploadModel.getExtra1()));
                    }
                } else {
                    videoLayout.setVisibility(View.GONE);
                }

                // The OBB section reappears when a pack is uploading or already has a URL. An
                // empty progress string counts as 0, and extra3 and extra4 hold the second pack's
                // path and percent.
                if (UpLoadManager.getInstance().isObbUploading() || !TextUtils.isEmpty(uploadModel.getObbUrl())) {
                    obbUploadLayout.setVisibility(View.VISIBLE);
                    obbCheckView.setVisibility(View.GONE);
                    obbProgressContainer.setVisibility(View.VISIBLE);
                    obbProgressStatus.setText("已上传" + Integer.parseInt(TextUtils.isEmpty(uploadModel.getObbProgress()) ? "0" : uploadModel.getObbProgress()) + "%");
                    obbProgressBar.setProgress(Integer.parseInt(TextUtils.isEmpty(uploadModel.getObbProgress()) ? "0" : uploadModel.getObbProgress()));
                    if (!TextUtils.isEmpty(uploadModel.getExtra3())) {
                        obbProgressBar2.setVisibility(View.VISIBLE);
                        obbProgressStatus2.setVisibility(View.VISIBLE);
                        obbProgressBar2.setProgress(Integer.parseInt(TextUtils.isEmpty(uploadModel.getExtra4()) ? "0" : uploadModel.getExtra4()));
                        obbProgressStatus2.setText("已上传" + Integer.parseInt(TextUtils.isEmpty(uploadModel.getExtra4()) ? "0" : uploadModel.getExtra4()) + "%");
                    }
                } else {
                    obbUploadLayout.setVisibility(View.GONE);
                }

                packageName = uploadModel.getPkg_name();
                appSize = uploadModel.getSize();
                appName = uploadModel.getName();
                String url = uploadModel.getIcon();
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        //加载远程
                        ImageLoader.with(activity).load(url).into(appIcon);
                    } else {
                        //加载本地
                        Glide.with(activity).load(Uri.fromFile(new File(url))).into(appIcon);
                    }
                    // As in the re-edit path, the drawable may still be a placeholder here; the
                    // submit task reads it again.
                    appIconBitmap = MimeTypeUtils.toBitmap(appIcon.getDrawable());
                }

                if (!TextUtils.isEmpty(appName)) {
                    appInfoName.setText(appName);
                    nameEdit.setText(appName);
                }
                if (!TextUtils.isEmpty(appSize)) {
                    sizeText.setText("" + appSize);
                }
                if (!TextUtils.isEmpty(uploadModel.getReason())) {
                    descEdit.setText(uploadModel.getReason() + "");
                }
                if (!TextUtils.isEmpty(uploadModel.getMd5value())) {
                    md5Value = uploadModel.getMd5value();
                }

                if (!TextUtils.isEmpty(uploadModel.getUrl())) {
                    downloadUrl = uploadModel.getUrl();
                }
                if (!TextUtils.isEmpty(uploadModel.getVersionName())) {
                    versionName = uploadModel.getVersionName();
                }
                if (!TextUtils.isEmpty(uploadModel.getVideoUrl())) {
                    videoUrl = uploadModel.getVideoUrl();
                }
                if (!TextUtils.isEmpty(String.valueOf(uploadModel.getVersionCode()))) {
                    versionCode = Integer.parseInt(String.valueOf(uploadModel.getVersionCode()));
                }
                if (!TextUtils.isEmpty(uploadModel.getPicPath())) {
                    // Each restored picture gets both a parsed Uri and its raw text, so code that
                    // reads either bo.uri or picUrl sees it.
                    String[] arrayPhotoPath = uploadModel.getPicPath().trim().split("\\|");
                    for (String url_path : arrayPhotoPath) {
                        PhotoAlbumShowToPath path = new PhotoAlbumShowToPath();
                        PhotoAlbumShowItemBO bo = new PhotoAlbumShowItemBO();
                        bo.uri = Uri.parse(url_path);
                        path.bo = bo;
                        path.picUrl = url_path;
                        screenPicPaths.add(path);
                    }
                    screenPicAdapter.setPaths(screenPicPaths);
                }

            }

        } else {
            // No edit and nothing uploading: leftover manager state from an earlier visit is
            // discarded.
            UpLoadManager.getInstance().stopUpload();
            UpLoadManager.getInstance().clearUploadTask();
            UpLoadManager.getInstance().reset();
        }

    }


    /**
     * Builds the model for a newly picked APK. The manager's current model is reused when present,
     * so a video or OBB already attached stays on it; the remaining values come from the fields
     * set in handler case 5. Any exception yields null.
     */
    private UploadModel buildUploadModel(String saveBitmapPath) {
        try {
            UploadModel uploadModel;
            if (null == UpLoadManager.getInstance().getCurrentModel()) {
                uploadModel = new UploadModel();
            } else {
                uploadModel = UpLoadManager.getInstance().getCurrentModel();
            }
            long time = System.currentTimeMillis();
            uploadModel.setTime(time);
            // sourceId joins the path and the timestamp, so /x/a.apk picked at time 123 gives
            // /x/a.apk123.
            uploadModel.setSourceId(sourceDir + time);
            uploadModel.setSourceDir(sourceDir);
            uploadModel.setReEdit(reEdit);
            uploadModel.setSize(appSize);
            uploadModel.setIcon(saveBitmapPath);
            uploadModel.setPkg_name(packageName);
            uploadModel.setName(appName);
            // The reason stays empty and isBackup stays 0 until fillBackupModel copies the form in
            // and marks the model as a background upload.
            uploadModel.setReason("");
            uploadModel.setExtra6(realName);
            if (reEdit == 1 && shareGameBean != null && !TextUtils.isEmpty(shareGameBean.getId())) {
                uploadModel.setUpid(shareGameBean.getId());
            }
            if (reEdit == 1 && shareGameBean != null && shareGameBean.getUser_id() > 0) {
                uploadModel.setAuthorId(shareGameBean.getUser_id());
            }
            uploadModel.setState(UpLoadState.START);
            uploadModel.setVersionName(versionName);
            uploadModel.setVersionCode(versionCode);
            uploadModel.setIsBackup(0);
            return uploadModel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns the running model into a background submission. It sets isBackup to 1, which the edit
     * locks on this screen check, and copies in the current name, realName, description and flag.
     * A null model is left alone.
     */
    private void fillBackupModel(UploadModel uploadModel) {
        if (null != uploadModel) {
            uploadModel.setIsBackup(1);
            uploadModel.setName(nameEdit.getText().toString().trim());
            uploadModel.setExtra6(realName);
            uploadModel.setReason(descEdit.getText().toString().trim());
            uploadModel.setFlag(flag);
            uploadModel.setUpid(uploadModel.getUpid() + "");
        }
    }

    /**
     * Launches the system crop action for an image. It writes a square JPEG as wide as the screen
     * to a new file, under the image cache directory when external storage is mounted and under
     * the app's files directory otherwise. The result returns under cropRequestCode.
     */
    private void startCrop(Uri uri) {
        File file;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File filePath = new File(BasePathApplication.imageCacheDir);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // The file name is the current millisecond time followed by ..jpeg.
            file = new File(BasePathApplication.imageCacheDir
                    + System.currentTimeMillis() + ".." + "jpeg");
        } else {
            File cacheDir = this.getFilesDir();
            file = new File(cacheDir, System.currentTimeMillis() + ".." + "jpeg");
        }

        cropImagePath = file.getAbsolutePath();

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");// mimeType
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", DensityUtils.getScreenWidth(activity));
        intent.putExtra("outputY", DensityUtils.getScreenWidth(activity));
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        intent.putExtra("output", Uri.fromFile(new File(cropImagePath)));
        // return-data false asks for the result in the file named by output instead of a bitmap in
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG
                .toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * Upload starts in this class go through here. A signed-out user is sent to login and the
     * model is not passed to the manager.
     */
    private void startUpload(UploadModel uploadModel) {
        if (!UserManager.getInstance().isLogin()) {
            AppNavigator.openLogin(activity);
            return;
        }
        UpLoadManager.getInstance().startUpload(uploadModel);
    }

    /**
     * Looks for OBB data packs under Android/obb/<package> on external storage and, once the user
     * agrees in a dialog, queues their upload on the manager's current model. Permission 1, then
     * permission 7 on Android M and later, then the install-unknown-apps setting on Q and later
     * are checked in turn. Each missing one asks and returns early, so the check runs again from
     * the button or from onPermissionDenied.
     */
    private void checkObbFiles(String packname) {
        File obbDic = new File(Environment.getExternalStorageDirectory() + "/Android/obb/" + packname);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(activity, 1)) {
            PermissionUtils.requestPermission(activity, 1, this, false);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(activity, 7)) {
            PermissionUtils.requestPermission(activity, 7, this, false);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !activity.getPackageManager().canRequestPackageInstalls()) {
            // The settings path keeps the OBB section visible and sets
            // MyApplication.isUnknownCallbackFlag before opening the system screen.
            CommonDialog.showSettingDialog(activity, "上传数据包需授权示例应用“允许安装未知应用”权限，取消授权将无法上传数据包。", "去开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    obbUploadLayout.setVisibility(View.VISIBLE);
                    obbCheckView.setVisibility(View.VISIBLE);
                    MyApplication.isUnknownCallbackFlag = true;
                    Uri uri = Uri.parse("package:" + activity.getPackageName());  //注意本包名区分于第三方应用包名
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
                    activity.startActivityForResult(intent, 100);   //100 请求代码为任意常数，用于回调区分
                }
            });
            return;
        }

        // A missing pack directory hides the whole OBB section.
        if (obbDic.exists() && obbDic.isDirectory()) {
            File[] obbFiles = obbDic.listFiles();
            if (obbFiles != null && obbFiles.length > 0) {
                String obbSize = "";
                String obbPath = "";
                String obbPath2 = "";
                boolean hasFile = false;
                long obbFileSize = 0;

                // Only the first two entries are used, each only if its name contains .obb. Their
                // sizes are added and shown in MB to two decimals: for 150 MiB and 50 MiB,
                // 209715200 bytes / 1048576 gives 200.00. listFiles guarantees no order, so which
                // file counts as first depends on the file system.
                for (int i = 0; i < obbFiles.length; i++) {
                    if (i == 0 && obbFiles[0].getName().contains(".obb")) {
                        hasFile = true;
                        obbPath = obbFiles[0].getAbsolutePath();
                        obbFileSize = obbFileSize + obbFiles[0].length();
                        DecimalFormat fnum = new DecimalFormat("0.00");
                        double mb = (double) obbFileSize / (double) (1024 * 1024);
                        obbSize = fnum.format(mb);
                    } else if (i == 1 && obbFiles[1].getName().contains(".obb")) {
                        hasFile = true;
                        obbPath2 = obbFiles[1].getAbsolutePath();
                        obbFileSize = obbFileSize + obbFiles[1].length();
                        DecimalFormat fnum = new DecimalFormat("0.00");
                        double mb = (double) obbFileSize / (double) (1024 * 1024);
                        obbSize = fnum.format(mb);
                    } else if (i >= 2 && obbFiles[2].getName().contains(".obb")) {
                        showTextToastQuiet("当前不支持上传3个数据包的游戏，功能后续开发中...");

                        break;
                    }
                }
                // No matching file: return without changing any view.
                if (!hasFile) {
                    return;
                }


                obbUploadLayout.setVisibility(View.VISIBLE);
                obbCheckView.setVisibility(View.VISIBLE);
                // The loop reassigns these locals, so effectively final copies are made for the
                // listener to capture.
                String finalObbPath = obbPath;
                String finalObbPath1 = obbPath2;
                String finalObbSize = obbSize;
                CommonDialog.showConnectDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.connect_cancel:
                                obbCheckView.setVisibility(View.VISIBLE);
                                obbUploadStatus.setText("");
                                obbUploadStatus.setVisibility(View.INVISIBLE);
                                checkObbButton.setVisibility(View.VISIBLE);
                                break;
                            case R.id.connect_continue:
                                // Runs on a pool thread. When no model exists, a new one is
                                // installed as current so later APK picks reuse it; status text is
                                // posted back to the UI thread.
                                ThreadPoolHelper.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        UploadModel uploadModel = UpLoadManager.getInstance().getCurrentModel();
                                        if (uploadModel == null) {
                                            uploadModel = new UploadModel();
                                            UpLoadManager.getInstance().setCurrentModel(uploadModel);
                                        }


                                        uploadModel.setObbState(ObbState.START);
                                        if (!TextUtils.isEmpty(finalObbSize)) {
                                            uploadModel.setExtra2(finalObbSize);
                                        } else {
                                            // extra2 carries the size in MB; a missing size is
                                            // sent as 1.
                                            uploadModel.setExtra2("1");
                                        }
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                obbUploadStatus.setText("正在上传...");
                                                obbProgressStatus.setText("数据获取中，需要等待几分钟...");
                                                obbProgressStatus2.setText("排队中（等待第一个上传完毕）");
                                            }
                                        });


                                        // obbPath holds the first pack and extra3 the second, each
                                        // empty when absent; the handler shows a second bar only
                                        // when extra3 is set.
                                        uploadModel.setObbPath(TextUtils.isEmpty(finalObbPath) ? "" : (finalObbPath + ""));
                                        uploadModel.setExtra3(TextUtils.isEmpty(finalObbPath1) ? "" : (finalObbPath1 + ""));
                                        UpLoadManager.getInstance().startUpload(uploadModel);
                                    }
                                });
                                break;
                        }
                    }
                });

            }
        } else {
            obbUploadLayout.setVisibility(View.GONE);
            obbCheckView.setVisibility(View.GONE);
        }
    }

    /**
     * Code 1 re-enters checkObbFiles, which either asks again or carries on; any other code opens
     * the picker anyway.
     */
    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        if (requestCode == 1) {
            checkObbFiles(packageName);
        } else {
            AppNavigator.openImagePicker(activity, pickRequestCode);
        }

    }

    /**
     * Dispatches results by request code: APK pick, gallery screenshots, crop, description text
     * and video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked APK is handled 500 ms later as message 5; onDestroy drops that message if the
        // screen goes away first.
        if (data != null && requestCode == pickRequestCode && resultCode == 82) {
            if (uploadHandler != null) {
                Message msg = new Message();
                msg.obj = data;
                msg.what = 5;
                uploadHandler.sendMessageDelayed(msg, 500);
            }
        } else if (requestCode == 99) {//图库选择图片
            try {
                // A camera capture is added to the shared PhotoAlbumSelection list first, so the
                // rebuild below includes it.
                if (resultCode == 9999) {//拍照传过来的路径
                    if (data != null) {
                        PhotoAlbumShowItemBO bo = data.getParcelableExtra("capturePath");
                        PhotoAlbumShowToPath path = new PhotoAlbumShowToPath();
                        if (bo != null) {
                            PhotoAlbumSelection.selected.add(bo);
                            path.bo = bo;
                            screenPicPaths.add(path);
                        }
                    }

                }

                // The grid is rebuilt from the static selection, replacing everything
                // screenPicPaths held, including remote screenshots from re-edit or restore.
                if (PhotoAlbumSelection.selected.size() > 0) {
                    screenPicPaths.clear();
                    for (int i = 0; i < PhotoAlbumSelection.selected.size(); i++) {
                        PhotoAlbumShowItemBO bo = PhotoAlbumSelection.selected.get(i);
                        PhotoAlbumShowToPath path = new PhotoAlbumShowToPath();
                        path.bo = bo;
                        screenPicPaths.add(path);
                    }
                    screenPicAdapter.setPaths(screenPicPaths);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else if (requestCode == cropRequestCode) {//裁剪

        } else if (null != data && 300 == requestCode && 301 == resultCode) {//freshdescription
            // The description screen returns its text under desc with result code 301.
            String desc = (String) data.getExtras().get("desc");
            descEdit.setText(desc);
        } else if (null != data && requestCode == 8017 && resultCode == RESULT_OK) {
            // Video pick results are handled as message 6, which starts the video upload.
            Message msg = new Message();
            msg.what = 6;
            msg.obj = data;
            uploadHandler.sendMessage(msg);
        }
    }

    /**
     * Same checks and outcomes as the title bar's back listener; the two must be kept in step when
     * either changes.
     */
    @Override
    public void onBackPressed() {
        if (UpLoadManager.getInstance().isUploading() || !TextUtils.isEmpty(downloadUrl) || UpLoadManager.getInstance().isObbUploading()) {
            CommonDialog.showConfirmDialog(activity, "资源上传过程支持后台运行，上传完毕将自动提交信息!", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.dialog_alert_cancel:
                            UpLoadManager.getInstance().stopUpload();
                            UpLoadManager.getInstance().clearUploadTask();
                            UpLoadManager.getInstance().reset();
                            finish();
                            break;

                        case R.id.dialog_alert_commit:
                            if (1 > nameEdit.getText().toString().length() || 15 < nameEdit.getText().toString().length()) {
                                showTextToastQuiet("资源名称限制1-15个字哦~");
                                return;
                            }
                            if (TextUtils.isEmpty(sizeText.getText().toString())) {
                                showTextToastQuiet("请选择要上传的应用");
                                return;
                            }
                            if (TextUtils.isEmpty(descEdit.getText().toString())) {
                                showTextToastQuiet("UP主说不能为空");
                                return;
                            }
                            if (networkAvailable == false) {
                                showTextToastQuiet("请检查网络~");
                                return;
                            }

                            UploadModel uploadModel = UpLoadManager.getInstance().getCurrentModel();
                            fillBackupModel(uploadModel);
                            picUrls.clear();
                            //填充数据
                            for (int i = 0; i < screenPicAdapter.getPaths().size(); i++) {
                                PhotoAlbumShowToPath path = screenPicAdapter.getPaths().get(i);
                                if (!TextUtils.isEmpty(path.picUrl)) {
                                    picUrls.add(path.picUrl);
                                } else {
                                    if (path.bo != null) {
                                        picUrls.add(path.bo.uri + "");
                                    }
                                }
                            }
                            UpLoadManager.getInstance().submit(uploadModel, picUrls);
                            finish();
                            break;

                    }
                }
            }).show();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes taps from the two commit buttons, the add and delete controls, the OBB controls and
     * the video cover.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            case R.id.share_app_commit:
                // A foreground commit needs both the APK and any OBB transfer finished, since the
                // request sends their final URLs.
                if (UpLoadManager.getInstance().isUploading()) {
                    showTextToastQuiet("应用上传中，请耐心等候...");
                    return;
                } else if (UpLoadManager.getInstance().isObbUploading()) {
                    showTextToastQuiet("数据包上传中，请耐心等候...");
                    return;
                }

                // Unlike the other commit paths, this one allows an empty description.
                if (1 > nameEdit.getText().toString().length() || 15 < nameEdit.getText().toString().length()) {
                    showTextToastQuiet("资源名称限制1-15个字哦~");
                    return;
                }
                if (TextUtils.isEmpty(sizeText.getText().toString())) {
                    showTextToastQuiet("请选择要上传的应用");
                    return;
                }
                if (networkAvailable == false) {
                    showTextToastQuiet("请检查网络~");
                    return;
                }

                // A new upload that has already been handed to the manager as a backup cannot be
                // submitted again from this screen.
                if (reEdit != 1 && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                    showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    return;
                }
                // A model with a video path blocks the commit until the manager's pendingVideo is
                // true.
                if (UpLoadManager.getInstance().getCurrentModel() != null && !TextUtils.isEmpty(UpLoadManager.getInstance().getCurrentModel().getVideoPath()) && (!UpLoadManager.getInstance().pendingVideo)) {
                    showTextToastQuiet("视频正在上传,请耐心等候...");
                    return;
                }
                if (canSubmit) {
                    // Set before the dialog opens, so a second tap does nothing while it is
                    // showing.
                    canSubmit = false;
                    if (ThemeHelper.getInstance(activity).isShowSubmitProtocol()) {
                        if (protocolDialog == null) {
                            protocolDialog = new ProtocolDialog(activity).setCheckRequired(true).build();
                        }
                        if (protocolDialog != null) {
                            protocolDialog.setCallback(new ProtocolDialog.Callback() {
                                @Override
                                public void onAgree(Dialog d) {
                                    d.dismiss();
                                    // The protocol is shown until the user agrees once.
                                    ThemeHelper.getInstance(activity).setShowSubmitProtocol(false);
                                    new PrepareUploadTask().execute("");
                                }
                            });
                            // Closing the dialog without agreeing lets the commit be tapped again.
                            protocolDialog.setOnCancelListener(d -> canSubmit = true);
                            protocolDialog.show();
                        }
                    } else {
                        new PrepareUploadTask().execute("");
                    }

                }
                break;


            // Background commit: after the same form checks, the model is handed to
            // UpLoadManager.submit and the screen closes with a toast.
            case R.id.share_app_commit_background:

                if (1 > nameEdit.getText().toString().length() || 15 < nameEdit.getText().toString().length()) {
                    showTextToastQuiet("资源名称限制1-15个字哦~");
                    return;
                }
                if (TextUtils.isEmpty(sizeText.getText().toString())) {
                    showTextToastQuiet("请选择要上传的应用");
                    return;
                }
                if (TextUtils.isEmpty(descEdit.getText().toString())) {
                    showTextToastQuiet("UP主说不能为空");
                    return;
                }
                if (networkAvailable == false) {
                    showTextToastQuiet("请检查网络~");
                    return;
                }
                //check content that can be updated
                boolean isNew = false;
                if (reEdit == 1 && screenPicAdapter.getPaths().size() > 0) {// check screenshot
                    for (int i = 0; i < screenPicAdapter.getPaths().size(); i++) {
                        PhotoAlbumShowToPath album = screenPicAdapter.getPaths().get(i);
                        if (album != null && !TextUtils.isEmpty(album.picUrl)) {
                            if (!album.picUrl.contains("http://")) {
                                isNew = true;
                            }
                        } else if (album != null && album.bo != null && !String.valueOf(album.bo.uri).contains("http://")) {
                            isNew = true;
                        }
                    }
                }
                //name,reason update
                if (reEdit == 1 && (shareGameBean != null && shareGameBean.getReason().equals(descEdit.getText().toString()) && shareGameBean.getName().equals(nameEdit.getText().toString()) && !isNew && !TextUtils.isEmpty(videoUrl) && videoUrl.equals(shareGameBean.getVideo_url()))) {
                    // Reached only when the name, the reason and a non-empty video URL all equal
                    // the bean's values and no new screenshot was found; an edit without a video
                    // URL never reaches it.
                    showTextToastQuiet("当前资源无内容更新，请勿重复提交~");
                    return;
                }

                // When peekInstance returns null nothing is submitted, and the screen stays open
                // without a toast.
                if (UpLoadManager.peekInstance() != null) {

                    try {
                        UploadModel uploadModel = UpLoadManager.getInstance().getCurrentModel();
                        if (uploadModel != null) {

                            fillBackupModel(uploadModel);
                            picUrls.clear();
                            //填充数据
                            for (int i = 0; i < screenPicAdapter.getPaths().size(); i++) {
                                PhotoAlbumShowToPath path = screenPicAdapter.getPaths().get(i);
                                if (!TextUtils.isEmpty(path.picUrl)) {
                                    picUrls.add(path.picUrl);
                                } else {
                                    if (path.bo != null) {
                                        picUrls.add(path.bo.uri + "");
                                    }
                                }
                            }
                            UpLoadManager.getInstance().submit(uploadModel, picUrls);
                        } else {
                            // With no running model, a new one is built from the bean for the
                            // re-edit, copying its stored file, icon, size and screenshot data;
                            // this branch reads shareGameBean directly.
                            uploadModel = new UploadModel();
                            uploadModel.setReEdit(1);
                            uploadModel.setIsBackup(1);
                            uploadModel.setName(nameEdit.getText().toString().trim());
                            uploadModel.setExtra6(realName);
                            uploadModel.setReason(descEdit.getText().toString().trim());
                            uploadModel.setFlag(flag);
                            uploadModel.setVersionCode(Integer.parseInt(String.valueOf(shareGameBean.getVersionCode())));
                            uploadModel.setPkg_name(shareGameBean.getPackname());
                            uploadModel.setMd5value(shareGameBean.getFile_md5());
                            uploadModel.setIcon(shareGameBean.getIcon());
                            // As in initViews, the MB suffix is removed from the size.
                            uploadModel.setSize(shareGameBean.getSize().replace("MB", "").toString());
                            uploadModel.setUpid(shareGameBean.getId());
                            uploadModel.setAuthorId(shareGameBean.getUser_id());
                            uploadModel.setUrl(shareGameBean.getUrl());
                            uploadModel.setPicPath(shareGameBean.getLl_logob());
                            uploadModel.setVersionName(shareGameBean.getLl_bbh());
                            picUrls.clear();
                            //填充数据
                            for (int i = 0; i < screenPicAdapter.getPaths().size(); i++) {
                                PhotoAlbumShowToPath path = screenPicAdapter.getPaths().get(i);
                                if (!TextUtils.isEmpty(path.picUrl)) {
                                    picUrls.add(path.picUrl);
                                } else {
                                    if (path.bo != null) {
                                        picUrls.add(path.bo.uri + "");
                                    }
                                }
                            }
                            UpLoadManager.getInstance().submit(uploadModel, picUrls);

                        }

                        showTextToastQuiet("资源后台上传中，上传完毕您将收到系统消息通知！");
                        finish();
                    } catch (Exception e) {
                        // Any exception is only logged, and the screen stays open.
                        LogUtil.d(logTag, "失败" + e.getStackTrace().toString());
                    }

                }
                break;

            case R.id.item_add_app:
                if (clickLocked) {
                    return;
                }
                clickLocked = true;
                // Permission 7 is requested first; onPermissionDenied opens the picker for any
                // code other than 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.hasPermission(activity, 7)) {
                    PermissionUtils.requestPermission(activity, 7, this, false);
                    return;
                }
                AppNavigator.openImagePicker(activity, pickRequestCode);

                break;
            case R.id.app_delete:
                // Deletes the chosen APK; a running upload is confirmed in a dialog first. For a
                // new upload the manager is stopped, cleared, reset and flagged for forced reset.
                // A re-edit keeps the manager's model and only clears the form.
                if (reEdit != 1 && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                    showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    return;
                }
                if (UpLoadManager.getInstance().isUploading()) {
                    CommonDialog.showDeleteConfirm(activity, "删除无法保存上传进度哦！", "您确认退出吗？退出后将取消上传！", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (reEdit != 1) {
                                UpLoadManager.getInstance().stopUpload();
                                UpLoadManager.getInstance().clearUploadTask();
                                UpLoadManager.getInstance().reset();
                                UpLoadManager.getInstance().setForceReset(true);
                            }
                            nameEdit.setText("");
                            sizeText.setText("");
                            realName = "";
                            appName = "";
                            uploadProgressBar.setProgress(0);
                            downloadUrl = "";
                            md5Value = "";
                            progressText.setText("0%");
                            appInfoLayout.setVisibility(View.GONE);
                            addAppItem.setVisibility(View.VISIBLE);
                            appIcon.setImageResource(R.drawable.add_user_photo);
                            appInfoName.setText("");
                            obbUploadLayout.setVisibility(View.GONE);
                            obbUploadStatus.setText("");
                            checkObbButton.setText("检测本地数据包");
                            obbProgressContainer.setVisibility(View.GONE);
                            // reset runs again here after the form is cleared, for re-edits too.
                            UpLoadManager.getInstance().reset();
                        }
                    }).show();
                } else {
                    if (reEdit != 1) {
                        UpLoadManager.getInstance().stopUpload();
                        UpLoadManager.getInstance().clearUploadTask();
                        UpLoadManager.getInstance().reset();
                        UpLoadManager.getInstance().setForceReset(true);
                    }
                    nameEdit.setText("");
                    sizeText.setText("");
                    appName = "";
                    realName = "";
                    uploadProgressBar.setProgress(0);
                    downloadUrl = "";
                    md5Value = "";
                    progressText.setText("0%");
                    appInfoLayout.setVisibility(View.GONE);
                    addAppItem.setVisibility(View.VISIBLE);
                    appIcon.setImageResource(R.drawable.add_user_photo);
                    appInfoName.setText("");
                    obbUploadLayout.setVisibility(View.GONE);
                    obbUploadStatus.setText("");
                    checkObbButton.setText("检测本地数据包");
                    obbProgressContainer.setVisibility(View.GONE);
                    UpLoadManager.getInstance().reset();
                }

                break;
            case R.id.background_down_del:
                // Stores the choice, so the tip stays hidden on later visits.
                ThemeHelper.getInstance(activity).setShowBackgroundTip(false);
                backgroundDownTip.setVisibility(View.GONE);
                break;

            case R.id.check_obb_btn:
                checkObbFiles(packageName);
                break;
            case R.id.obb_progress_delete:
                if (reEdit != 1 && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                    showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    return;
                }

                // The manager is reset and the OBB section goes back to showing the check button;
                // the obb result fields keep their values.
                UpLoadManager.getInstance().reset();
                obbCheckView.setVisibility(View.VISIBLE);
                obbUploadStatus.setText("");
                obbUploadStatus.setVisibility(View.INVISIBLE);
                checkObbButton.setVisibility(View.VISIBLE);
                obbProgressContainer.setVisibility(View.GONE);

                break;

            case R.id.add_app_desc:
                String desc = descEdit.getText().toString();
                // Editing the description is refused for a new upload only when it already has
                // text and a backup model exists.
                if (reEdit != 1 && (!TextUtils.isEmpty(desc) && UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                    showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    return;
                }

                break;

            case R.id.add_app_name:
            case R.id.add_app_screen_pic_recycleview:
                if (1 != reEdit && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                    showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    return;
                }
                break;

            case R.id.add_app_movice:
                // The video pick returns under 8017 and continues in handler case 6.
                AppNavigator.openVideoPicker(activity, 8017);
                break;

            case R.id.add_app_movice_del:
                if (1 != reEdit && (UpLoadManager.getInstance().getCurrentModel() != null && UpLoadManager.getInstance().getCurrentModel().getIsBackup() == 1)) {
                    showTextToastQuiet("资源上传中，暂不支持修改和删除~");
                    return;
                }
                // With a model present, its queued task is cleared and every video field is
                // blanked with state VIDEO_DELETE; without one, the tap does nothing.
                UploadModel uploadModel = UpLoadManager.getInstance().getCurrentModel();
                if (uploadModel != null) {
                    UpLoadManager.getInstance().clearUploadTask();
                    uploadModel.setVideoUrl("");
                    uploadModel.setVideoDuration(0);
                    uploadModel.setVideoPath("");
                    uploadModel.setVideoSize(0);
                    uploadModel.setVideoTitle("");
                    uploadModel.setVideoThumbPath("");
                    uploadModel.setVideoState(VideoState.VIDEO_DELETE);
                    videoUrl = "";
                    UpLoadManager.getInstance().videoMode = 1;
                    sectorProgressView.setVisibility(View.GONE);
                    videoStateText.setText("上传视频");
                    videoStateText.setVisibility(View.GONE);
                    videoCoverView.setImageResource(R.drawable.add_user_photo);
                    videoDeleteButton.setVisibility(View.GONE);

                }
                break;

        }

    }

    /**
     * Accepts two intent shapes: UpBean with reEdit for editing an existing resource, or flag,
     * upTip and isVideo for a new upload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_game);
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("UpBean") != null) {
                shareGameBean = (ShareGameBean) getIntent().getExtras().get("UpBean");
                // reEdit must be present as an Integer whenever UpBean is, since it is cast and
                // unboxed directly.
                reEdit = (int) getIntent().getExtras().get("reEdit");
            } else {
                flag = (String) getIntent().getExtras().get("flag");
                upTip = (String) getIntent().getExtras().get("upTip");
                videoFlag = getIntent().getStringExtra("isVideo");
            }
        }

        uploadHandler = new UploadHandler(this);
        initViews();
        registerNetworkReceiver();
    }

    @Override
    protected void onDestroy() {
        // Releases everything tied to this instance: the receiver, the listener on the singleton
        // manager, the protocol dialog and all pending handler messages, including a delayed APK
        // pick.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        UpLoadManager.getInstance().deleteListener(uploadListener);
        if (protocolDialog != null) {
            DialogUtils.dismissSafely(protocolDialog);
            protocolDialog = null;
        }
        if (uploadHandler != null) {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clickLocked = false;
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // Every grant shows the same toast and nothing is resumed here, so the user taps the
        // control again.
        showTextToastQuiet("功能需要打开应用存储权限哦~ ");
    }

    /**
     * Applies upload events on the thread that created it, the main thread in onCreate. Messages
     * that arrive after the weak reference is cleared are ignored.
     */
    private class UploadHandler extends Handler {

        private WeakReference activityRef;

        private UploadHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1://NoUploadEnd

                    UploadModel uploadModel = (UploadModel) msg.obj;

                    // A completed APK transfer: its URL becomes downloadUrl, which submit sends as
                    // url.
                    downloadUrl = uploadModel.getUrl();
                    uploadProgressBar.setProgress(100);
                    progressText.setText("100%  上传完成 ");
                    progressLayout.setVisibility(View.VISIBLE);

                    break;
                case 2://uploadFailed
                    // A failure leaves downloadUrl unchanged and only asks the user to delete the
                    // app and upload again.
                    progressText.setText("资源检测异常，请删除重新上传");
                    break;
                case 3://onProgress
                    UploadModel uploadModel2 = (UploadModel) msg.obj;
                    // getCurLength is used directly as a 0 to 100 percent, which matches the bar's
                    // default range.
                    int curlong = uploadModel2.getCurLength();
                    LogUtil.d(logTag, "onProgress  " + curlong + " ==" + Thread.currentThread().getName());
                    progressLayout.setVisibility(View.VISIBLE);
                    uploadProgressBar.setProgress(curlong);
                    progressText.setText((curlong) + "% 上传中请耐心等待");
                    break;
                case 4://uploadSuccess
                    UploadModel uploadModel3 = (UploadModel) msg.obj;
                    downloadUrl = uploadModel3.getUrl();

                    progressText.setText("100% 上传完成");
                    break;
                case 5://handle select apkfile
                    Intent data = (Intent) msg.obj;
                    addAppItem.setVisibility(View.GONE);
                    appInfoLayout.setVisibility(View.VISIBLE);
                    uploadProgressBar.setProgress(0);
                    progressText.setText("文件扫描中，请耐心等候");

                    // The keys must match the picker's extras: soureDir, packname, size and
                    // apkName, with the last filling both appName and realName.
                    sourceDir = data.getExtras().getString("soureDir");
                    packageName = data.getExtras().getString("packname");
                    appSize = data.getExtras().getString("size");
                    appName = data.getExtras().getString("apkName");
                    realName = data.getExtras().getString("apkName");

                    PackageManager pm = getPackageManager();
                    String packPath = "";
                    try {
                        // Installed apps supply the icon and version through getPackageInfo;
                        // otherwise the APK file is parsed. A file that cannot be parsed leaves
                        // the icon and version as they were and packPath empty.
                        if (ApkAnalyzer.getInstance().isInstalled(activity, packageName)) {
                            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                            Drawable d = packageInfo.applicationInfo.loadIcon(pm);
                            appIconBitmap = MimeTypeUtils.toBitmap(d);
                            packPath = MimeTypeUtils.saveBitmap(activity, BasePathApplication.imageCacheDir, packageName + ".png", appIconBitmap, false);
                            versionCode = packageInfo.versionCode;
                            versionName = packageInfo.versionName;

                        } else {
                            PackageInfo packageInfo = pm.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
                            if (packageInfo != null) {
                                Drawable d = pm.getApplicationIcon(packageInfo.applicationInfo);
                                appIconBitmap = MimeTypeUtils.toBitmap(d);
                                packPath = MimeTypeUtils.saveBitmap(activity, BasePathApplication.imageCacheDir, packageName + ".png", appIconBitmap, false);
                                versionCode = packageInfo.versionCode;
                                versionName = packageInfo.versionName;
                            }
                        }
                        UploadModel uploadModel5 = buildUploadModel(packPath);
                        // buildUploadModel may reuse an earlier model, so the MD5 and URL of a
                        // previous APK are blanked before the upload starts.
                        uploadModel5.setMd5value("");
                        uploadModel5.setUrl("");
                        startUpload(uploadModel5);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    appIcon.setImageBitmap(appIconBitmap);
                    appInfoName.setText(appName);
                    sizeText.setText("" + appSize);
                    nameEdit.setText(appName);

                    // The OBB check follows every pick, so packs for the new package are offered.
                    checkObbFiles(packageName);

                    break;


                case 6://video result
                    // The picked VideoInfo supplies size, duration, path and title, and the local
                    // path also serves as the thumbnail source. Any exception here is swallowed,
                    // leaving the views as set so far.
                    videoSelected = true;
                    try {
                        Intent data2 = (Intent) msg.obj;
                        Bundle extras = data2.getExtras();
                        data2.getData();
                        VideoInfo info = (VideoInfo) extras.get("VideoBean");
                        videoDeleteButton.setVisibility(View.VISIBLE);
                        videoCoverView.setImageBitmap(AppUtils.getVideoFrame(info.data));
                        sectorProgressView.setVisibility(View.VISIBLE);
                        videoStateText.setVisibility(View.VISIBLE);
                        UploadModel uploadModel4 = UpLoadManager.getInstance().getCurrentModel();
                        // Mode 2 marks a newly picked video. A model is created when none exists,
                        // and startUpload still requires login.
                        UpLoadManager.getInstance().videoMode = 2;
                        if (uploadModel4 != null) {
                            uploadModel4.setVideoState(VideoState.START);
                            uploadModel4.setVideoSize(info.size);
                            uploadModel4.setVideoDuration(Integer.parseInt(String.valueOf(info.duration)));
                            uploadModel4.setVideoPath(info.data);
                            uploadModel4.setVideoThumbPath(info.data);
                            uploadModel4.setVideoTitle(info.title);
                            startUpload(uploadModel4);
                        } else {
                            uploadModel4 = new UploadModel();
                            uploadModel4.setVideoState(VideoState.START);
                            uploadModel4.setVideoSize(info.size);
                            uploadModel4.setVideoDuration(Integer.parseInt(String.valueOf(info.duration)));
                            uploadModel4.setVideoPath(info.data);
                            uploadModel4.setVideoThumbPath(info.data);
                            uploadModel4.setVideoTitle(info.title);
                            startUpload(uploadModel4);


                        }


                    } catch (Exception e) {

                    }

                    break;

                case 7:
                    // Frame extracted from the edited resource's remote video by the background
                    // task in initViews.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    videoCoverView.setImageBitmap(bitmap);
                    videoDeleteButton.setVisibility(View.VISIBLE);
                    break;


                // Switches the OBB section from the check button to progress bars that start at 0
                // of 100.
                case 765953://obb upload start
                    UploadModel uploadModel5 = (UploadModel) msg.obj;
                    obbUploadStatus.setText("正在上传...");
                    obbProgressStatus.setText("数据获取中，需要等待几分钟...");
                    obbUploadStatus.setVisibility(View.VISIBLE);
                    checkObbButton.setVisibility(View.GONE);
                    obbCheckView.setVisibility(View.GONE);
                    obbProgressContainer.setVisibility(View.VISIBLE);
                    obbProgressBar.setMax(100);
                    obbProgressBar.setProgress(0);
                    // A second pack path in extra3 adds a second bar that waits for the first
                    // pack.
                    if (uploadModel5 != null && !TextUtils.isEmpty(uploadModel5.getExtra3())) {
                        obbProgressBar2.setVisibility(View.VISIBLE);
                        obbProgressStatus2.setVisibility(View.VISIBLE);
                        obbProgressBar2.setMax(100);
                        obbProgressBar2.setProgress(0);
                        obbProgressStatus2.setText("排队中（等待第一个上传完毕）");

                    }
                    break;

                case 765956://obb upload failed
                    obbProgressStatus.setText("数据包上传失败,请重新上传...");
                    obbProgressStatus2.setText("数据包上传失败,请重新上传...");
                    break;

                case 765954://onProgress
                    // Boxed int from onObbProgress, unboxed by the cast.
                    int obbCurlong = (int) msg.obj;
                    obbProgressStatus.setText("已上传" + obbCurlong + "%");
                    obbProgressBar.setProgress(obbCurlong);
                    break;

                // Progress of the second pack, shown only on the second bar.
                case 765957://onProgress
                    int obbCurlong2 = (int) msg.obj;
                    obbProgressStatus2.setText("已上传" + obbCurlong2 + "%");
                    obbProgressBar2.setProgress(obbCurlong2);
                    break;

                case 765955:
                    UploadModel uploadModel6 = (UploadModel) msg.obj;
                    // Each value is copied only when non-empty, so a later callback with partial
                    // data does not erase earlier results; these fields become the data_* submit
                    // parameters.
                    if (uploadModel6 != null && !TextUtils.isEmpty(uploadModel6.getObbMd5())) {
                        obbMd5 = uploadModel6.getObbMd5();
                    }
                    if (uploadModel6 != null && !TextUtils.isEmpty(uploadModel6.getObbUrl())) {
                        obbProgressStatus.setText("数据包上传成功...");
                        obbUrl = uploadModel6.getObbUrl();
                    }
                    if (uploadModel6 != null && !TextUtils.isEmpty(uploadModel6.getExtra2())) {
                        obbSize = uploadModel6.getExtra2();

                    }
                    if (uploadModel6 != null && !TextUtils.isEmpty(uploadModel6.getExtra5())) {
                        obbUrl2 = uploadModel6.getExtra5();
                        obbProgressStatus2.setText("数据包上传成功...");
                    }
                    break;


            }
        }
    }
}
