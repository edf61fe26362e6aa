/*
 * Turns a task click into a LiveData value that observers receive as the latest bean; because
 * setValue is used, onTaskClick has to run on the main thread.
 */
package dradanor;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.taltario.up7723.user.bean.ModeratorTaskBean;

/**
 * 版主申请页的数据：点到的任务发到 taskClick，页面观察它去完成任务
 */
public class ModeratorViewModel extends ViewModel {
    public final MutableLiveData<ModeratorTaskBean> taskClick = new MutableLiveData<>();

    public void onTaskClick(ModeratorTaskBean bean) {
        taskClick.setValue(bean);
    }
}
