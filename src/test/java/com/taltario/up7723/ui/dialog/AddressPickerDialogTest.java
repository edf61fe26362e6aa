package com.taltario.up7723.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.taltario.up7723.R;
import com.taltario.up7723.ui.custom.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddressPickerDialogTest {

    private AddressPickerDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddressPickerDialog dialog = new AddressPickerDialog(activity);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void pickAnAddressAndCommit() {
        AddressPickerDialog dialog = show();
        assertEquals("北京市 北京市 东城区", dialog.getAddress());

        WheelView province = dialog.findViewById(R.id.id_province);
        WheelView city = dialog.findViewById(R.id.id_city);
        WheelView district = dialog.findViewById(R.id.id_district);
        province.setCurrentItem(1);
        assertEquals("湖南省", dialog.getProvince());
        assertEquals("长沙市", dialog.getCity());
        assertEquals("芙蓉区", dialog.getDistrict());
        city.setCurrentItem(1);
        district.setCurrentItem(1);
        assertEquals("湖南省 衡阳市 衡阳县", dialog.getAddress());
        assertEquals("430421", dialog.areaCode);

        final String[] committed = new String[1];
        dialog.setOnCommitClickListener(v -> committed[0] = dialog.getAddress());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("湖南省 衡阳市 衡阳县", committed[0]);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCityWithoutDistrictsGivesAnEmptyDistrict() {
        AddressPickerDialog dialog = show();
        WheelView province = dialog.findViewById(R.id.id_province);
        WheelView city = dialog.findViewById(R.id.id_city);
        province.setCurrentItem(2);
        city.setCurrentItem(2);
        assertEquals("广东省 东莞市 ", dialog.getAddress());
        // back to a city with districts
        city.setCurrentItem(1);
        assertEquals("广东省 深圳市 福田区", dialog.getAddress());
    }

    @Test
    public void draggingAWheelMovesToTheNearestItemAndStopsAtTheEnds() {
        AddressPickerDialog dialog = show();
        WheelView province = dialog.findViewById(R.id.id_province);
        assertTrue(province.getHeight() > 0);
        int itemHeight = province.getHeight() / 5;
        drag(province, -itemHeight * 1.6f);
        assertEquals(2, province.getCurrentItem());
        assertEquals("广东省 广州市 天河区", dialog.getAddress());
        drag(province, -itemHeight * 5f);
        assertEquals(2, province.getCurrentItem());
        drag(province, itemHeight * 0.4f);
        assertEquals(2, province.getCurrentItem());
        drag(province, itemHeight * 10f);
        assertEquals(0, province.getCurrentItem());
        assertEquals("北京市", dialog.getProvince());
    }

    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }
}
