/*
 * Shows a prompt for one main game, with buttons to open it now, wait, or jump to a list of other
 * games that are also ready. setMainGame is meant to come first: it stores its game at index 0 of
 * games, which the open button launches, and hides the more row. Each addMoreGame call appends
 * another game, fills the first and then the second small icon slot, and sets the count text to
 * the number of games beyond the first. Every click handler dismisses the dialog after acting, and
 * initView also stops outside touches from cancelling it.
 */
package com.taltario.up7723.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltario.up7723.R;
import com.taltario.up7723.apps.ApkAnalyzer;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.dao.http.download.GameDownloadModel;
import com.taltario.up7723.game.bean.GameInfoBean;
import com.taltario.up7723.ui.custom.imageview.RoundedImageView;
import com.taltario.up7723.widget.view.StrokeTextView;

import java.util.ArrayList;

public class GameOpenDialog extends Dialog {

    RoundedImageView icon;
    TextView waitText;
    TextView openText;
    StrokeTextView secondStrokeText;
    StrokeTextView firstStrokeText;
    LinearLayout moreLayout;
    TextView moreDescText;
    TextView moreNumText;
    RoundedImageView moreIcon1;
    RoundedImageView moreIcon2;

    /**
     * Index 0 is the game launched by the open button; later entries are only counted and shown as
     * icons.
     */
    ArrayList<GameDownloadModel> games;

    private Context context;

    public GameOpenDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        games = new ArrayList<>();
        initView();
    }

    private void initView() {
        // Inflated with no parent, and each view is looked up on this inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.bcore_open_select_layout, null);
        setContentView(view);
        icon = view.findViewById(R.id.roundimageview);
        waitText = view.findViewById(R.id.bcore_wait_text);
        openText = view.findViewById(R.id.bcore_open_text);
        secondStrokeText = view.findViewById(R.id.strokeText2);
        firstStrokeText = view.findViewById(R.id.strokeText1);
        moreLayout = view.findViewById(R.id.bcore_more_layout);
        moreDescText = view.findViewById(R.id.bcore_more_text_desc);
        moreNumText = view.findViewById(R.id.bcore_more_text_num);
        moreIcon1 = view.findViewById(R.id.bcore_more_img1);
        moreIcon2 = view.findViewById(R.id.bcore_more_img2);
        waitText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        openText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Builds an info bean from the first stored game (package, id, icons and short
                // name) and passes it to ApkAnalyzer to launch. This requires setMainGame to have
                // run, because it reads games.get(0).
                GameInfoBean infoBean = new GameInfoBean();
                infoBean.setApk_pkg(games.get(0).apk_pkg);
                infoBean.setId(games.get(0).getGameId());
                infoBean.setNewicon(games.get(0).getIcons());
                infoBean.setSimple_name(games.get(0).getSimple_name());
                ApkAnalyzer.getInstance().openGame(context, infoBean);
                dismiss();
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Casts the context to Activity, so the dialog must be created with an Activity
                // for this button to work.
                AppNavigator.openMyGames((Activity) context, 0);
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
    }

    /**
     * A slot is filled only while it is GONE. The first extra game shows moreIcon1, the second
     * shows moreIcon2, and later calls change only the texts. A game with an empty icon URL still
     * makes its slot visible but loads no image.
     */
    public void addMoreGame(GameDownloadModel infoBean) {

        games.add(infoBean);
        if (moreIcon1.getVisibility() == View.GONE) {
            moreIcon1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(infoBean.getIcons())) {
                ImageLoader.with(context)
                        .placeholder(R.drawable.ic_7_loading)   //加载时占位图
                        .error(R.drawable.ic_7_loading)            //加载失败后的展示图片
                        .load(infoBean.getIcons())
                        .into(moreIcon1);
            }
        } else if (moreIcon1.getVisibility() == View.VISIBLE && moreIcon2.getVisibility() == View.GONE) {
            moreIcon2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(infoBean.getIcons())) {
                ImageLoader.with(context)
                        .placeholder(R.drawable.ic_7_loading)   //加载时占位图
                        .error(R.drawable.ic_7_loading)            //加载失败后的展示图片
                        .load(infoBean.getIcons())
                        .into(moreIcon2);
            }
        }
        moreLayout.setVisibility(View.VISIBLE);
        // With a main game and two extra games, games.size() is 3, so both texts show 2.
        moreDescText.setText("您还有" + (games.size() - 1) + "游戏未试玩");
        moreNumText.setText("+" + (games.size() - 1));
    }

    /**
     * Appends rather than replaces, so it must be the first add for this game to land at index 0.
     * It hides the more row that addMoreGame shows again. Unlike addMoreGame, it loads the icon
     * without checking for an empty URL.
     */
    public void setMainGame(GameDownloadModel infoBean) {
        games.add(infoBean);
        moreLayout.setVisibility(View.GONE);
        firstStrokeText.setText(infoBean.getTitle());
        ImageLoader.with(context)
                .placeholder(R.drawable.ic_7_loading)   //加载时占位图
                .error(R.drawable.ic_7_loading)            //加载失败后的展示图片
                .load(infoBean.getIcons())
                .into(icon);
    }

    public GameOpenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        games = new ArrayList<>();
        initView();
    }

    protected GameOpenDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
