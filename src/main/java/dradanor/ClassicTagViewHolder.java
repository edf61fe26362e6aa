/*
 * Binds one ClassicTagBean into a list cell. It sizes the image, loads the logo into it, and shows
 * the title and a count. A click on the image opens either a collection screen or a category
 * screen, then logs an analytics event. The view lookups happen once in the constructor, and
 * bindData runs again for each bean the holder shows.
 */
package dradanor;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;
import com.taltario.up7723.R;
import com.taltario.up7723.apps.AppNavigator;
import com.taltario.up7723.apps.DensityUtils;
import com.taltario.up7723.apps.ImageLoader;
import com.taltario.up7723.classic.bean.ClassicTagBean;
import com.taltario.up7723.user.im.utils.ImUtils;
import com.taltario.up7723.widget.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ClassicTagViewHolder extends com.taltario.up7723.verticaltab.widget.BaseViewHolder<ClassicTagBean> {
    private final CircleImageView imageView;
    private final TextView subtitleView;
    private final TextView countView;
    private final Activity activity;

    public ClassicTagViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        subtitleView = itemView.findViewById(R.id.item_home_classic_subTitle);
        imageView = itemView.findViewById(R.id.item_home_classic_relative_image);
        countView = itemView.findViewById(R.id.item_home_classic_relative_count);
    }

    @Override
    public void bindData(ClassicTagBean taggsBean) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The width is half of the screen width left after 70dp and 45dp are taken off, and the
        // height is half that width. For example, on a 1080px screen at density 3 this is (1080 -
        // 210 - 135) / 2 = 367, with height 183 after integer division.
        params.width = (DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 70) - DensityUtils.dp2px(activity, 45)) / 2;
        params.height = params.width / 2;
        imageView.setLayoutParams(params);
        ImageLoader.with(activity).load(taggsBean.getLl_logo()).into(imageView);

        subtitleView.setText(taggsBean.getTitle());
        // The count is shown followed by the unit character 款.
        countView.setText(taggsBean.getCount() + "款");
        imageView.setClickable(true);
        // A new listener is set on every bind and captures the current bean, so a recycled view
        // acts on the bean it was last bound to.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tag type 合集 opens a collection by tag id. Any other type, null included,
                // opens the category screen with the type and title.
                if ("合集".equals(taggsBean.getTagType())) {
                    AppNavigator.prepare(activity);
                    ImUtils.reset();
                    AppNavigator.openCollection(activity, taggsBean.getTag_id() + "", 0);
                } else
                    AppNavigator.openCategory(activity, "分类", taggsBean.getTagType(), taggsBean.getTitle(), 0);

                Map<String, String> mapTag = new HashMap<>();
                // The event value joins type and title with an underscore, for example type A and
                // title B give A_B.
                mapTag.put("tag", taggsBean.getTagType() + "_" + taggsBean.getTitle());
                MobclickAgent.onEvent(activity, "classic_tag", mapTag);
            }
        });

    }

}
