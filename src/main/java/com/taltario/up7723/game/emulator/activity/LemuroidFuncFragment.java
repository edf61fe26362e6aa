/*
 * A panel of emulator function buttons in a three-column grid. Its items are the shared
 * LemuroidFuncListBean constants, filtered by the current EmulatorStartConfig. Taps post
 * SwNoticeLemuroidEvent values on the default EventBus, and some of them first close the panel of
 * whichever host activity type is found. The quit button asks for confirmation, then finishes the
 * activity and posts QuitGame. The inflated view is cached, so initViews runs only on the first
 * onCreateView of an instance.
 */
package com.taltario.up7723.game.emulator.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltario.up7723.R;
import com.taltario.up7723.base.LazyLoadFragment;
import com.taltario.up7723.game.emulator.EmulatorUtils;
import com.taltario.up7723.game.emulator.bean.EmulatorStartConfig;
import com.taltario.up7723.game.emulator.bean.LemuroidFuncListBean;
import com.taltario.up7723.game.emulator.clone.SwNoticeLemuroidEvent;
import com.taltario.up7723.game.emulator.ui.FuncItemBinder;
import com.taltario.up7723.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class LemuroidFuncFragment extends LazyLoadFragment {
    private View rootView;
    private RecyclerView recyclerView;
    private List<LemuroidFuncListBean> funcList;
    private String gameId;
    private TextView quitButton;
    /**
     * At most one of these two host references is set, depending on the activity type found in
     * initViews.
     */
    private LemuroidFuncActivity funcActivity;
    private LemuroidFuncVerticalActivity verticalFuncActivity;
    /**
     * Copied from the shared constants in initViews; nothing else in this class reads them.
     */
    private boolean voiceOn;
    private boolean shockOn;

    /**
     * Fragments need a public no-argument constructor so that Android can recreate them. Create
     * instances through newInstance so that the arguments exist.
     */
    public LemuroidFuncFragment() {

    }

    /**
     * initViews reads "gameId" from getArguments, so an instance built without this method has no
     * arguments to read.
     */
    public static LemuroidFuncFragment newInstance(String gameId) {
        LemuroidFuncFragment fragment = new LemuroidFuncFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Items are compared by identity with the shared constants. The VOICE and SHOCK selection is
     * stored on those constants, so a toggled state carries over to later panels. RESTART only
     * closes the panel. SCREENSHOT closes the panel before posting ScreenShot. EDIT posts its
     * event and leaves the panel open. ARCHIVE does nothing and is never added to the list.
     */
    private void onFuncClick(MultiTypeAdapter adapter, LemuroidFuncListBean item, int position) {
        if (item == LemuroidFuncListBean.VOICE) {
            item.setSelect(!item.isSelect());
            if (item.isSelect()) {
                EventBus.getDefault().post(SwNoticeLemuroidEvent.OpenAudio);
            } else {
                EventBus.getDefault().post(SwNoticeLemuroidEvent.CloseAudio);
            }
            // Refreshes only the tapped row, so that its binder redraws the new selection state.
            adapter.notifyItemChanged(position);

        } else if (item == LemuroidFuncListBean.RESTART) {
            if (funcActivity != null) {
                funcActivity.closePanel();
            } else if (verticalFuncActivity != null) {
                verticalFuncActivity.closePanel();
            }
        } else if (item == LemuroidFuncListBean.SHOCK) {
            item.setSelect(!item.isSelect());
            if (item.isSelect()) {
                EventBus.getDefault().post(SwNoticeLemuroidEvent.OpenShock);
            } else {
                EventBus.getDefault().post(SwNoticeLemuroidEvent.CloseShock);
            }
            adapter.notifyItemChanged(position);

        } else if (item == LemuroidFuncListBean.ARCHIVE) {
            // no action

        } else if (item == LemuroidFuncListBean.SCREENSHOT) {
            if (funcActivity != null) {
                funcActivity.closePanel();
            } else if (verticalFuncActivity != null) {
                verticalFuncActivity.closePanel();
            }
            EventBus.getDefault().post(SwNoticeLemuroidEvent.ScreenShot);
        } else if (item == LemuroidFuncListBean.EDIT) {
            // 编辑键位
            EventBus.getDefault().post(SwNoticeLemuroidEvent.EditGamePad);
        }
    }


    private void onQuitConfirmed(Object sender, int
            which) {
        // 199 is the code the dialog reports for confirming
        if (which == 199) {
            // The activity is finished before QuitGame is posted.
            activity.finish();
            EventBus.getDefault().post(SwNoticeLemuroidEvent.QuitGame);
        }
    }

    private void onQuitClick(View view) {
        ConfirmDialog.showQuitConfirm(activity,
                (dialog, which) -> onQuitConfirmed(dialog, which));
    }

    /**
     * Items are added in a fixed order and then removed as the config dictates. For example,
     * openScreenShot=0, openVoice=1 and openShock=0 leave RESTART, VOICE and EDIT. A null config
     * keeps all five.
     */
    protected void initViews() {
        gameId = getArguments().getString("gameId");
        funcList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The click lambda captures this adapter, so onFuncClick can refresh the row that was
        // tapped.
        adapter.register(LemuroidFuncListBean.class, new FuncItemBinder((item, position) -> onFuncClick(adapter, item, position)));
        funcList.add(LemuroidFuncListBean.RESTART);
        funcList.add(LemuroidFuncListBean.SCREENSHOT);
        funcList.add(LemuroidFuncListBean.VOICE);
        funcList.add(LemuroidFuncListBean.SHOCK);
        funcList.add(LemuroidFuncListBean.EDIT);
        // May be null, in which case the grid shows every item with the selection states it
        // already has.
        EmulatorStartConfig emulatorConfig = EmulatorUtils.Companion.getInstance().getStartConfig();

        if (emulatorConfig != null) {
            if (emulatorConfig.getOpenScreenShot() != 1) {
                funcList.remove(LemuroidFuncListBean.SCREENSHOT);
            }
            if (emulatorConfig.getOpenVoice() == 1) {
                // The field is taken from the shared constant, which keeps the last toggled state,
                // and the selection is set from the field each time the views are built.
                voiceOn = LemuroidFuncListBean.VOICE.isSelect();
                if (voiceOn) {
                    LemuroidFuncListBean.VOICE.setSelect(true);
                } else {
                    LemuroidFuncListBean.VOICE.setSelect(false);
                }
            } else {
                funcList.remove(LemuroidFuncListBean.VOICE);
            }
            if (emulatorConfig.getOpenShock() == 1) {
                shockOn = LemuroidFuncListBean.SHOCK.isSelect();
                if (shockOn) {
                    LemuroidFuncListBean.SHOCK.setSelect(true);
                } else {
                    LemuroidFuncListBean.SHOCK.setSelect(false);
                }
            } else {
                funcList.remove(LemuroidFuncListBean.SHOCK);
            }
        }
        adapter.setItems(funcList);
        recyclerView.setAdapter(adapter);
        // The host is detected after the adapter is set. With any other host activity, RESTART and
        // SCREENSHOT close nothing.
        if (getActivity() instanceof LemuroidFuncActivity) {
            funcActivity = (LemuroidFuncActivity) getActivity();
        } else if (getActivity() instanceof LemuroidFuncVerticalActivity) {
            verticalFuncActivity = (LemuroidFuncVerticalActivity) getActivity();
        }
        quitButton.setOnClickListener(this::onQuitClick);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment instance, and later calls return the same cached
        // view without rebuilding the list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lemuroid_func, container, false);
            recyclerView = rootView.findViewById(R.id.recyclerView);
            quitButton = rootView.findViewById(R.id.tv_quit);
            initViews();
        }
        return rootView;
    }
}
