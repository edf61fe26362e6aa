/*
 * Unit checks for several independent small helpers, run under Robolectric. Each test builds its
 * own input and asserts exact outputs: alpha values at chosen animation fractions, formatted
 * strings, parsed values, drawn rectangles and unsigned arithmetic results. No state is shared
 * between tests except the static instance behind LazySingleton.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallHelpersTest {

    private static float alphaAt(ValueAnimator animator, View view, float fraction) {
        // Clearing the interpolator makes the animated fraction equal the given fraction, so the
        // alpha read back is the curve's value at exactly that point.
        animator.setInterpolator(null); // linear
        animator.setCurrentFraction(fraction);
        return view.getAlpha();
    }

    @Test
    public void fadeAppearsInTheFirstPartAndDisappearsInTheRest() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(root.getContext());
        FadeTransition fade = new FadeTransition();
        ValueAnimator appear = (ValueAnimator) fade.onAppear(root, view);
        assertEquals(0f, alphaAt(appear, view, 0f), 0.001f);
        // Appear runs alpha from 0 to 1 over the first 35% of the animation: 0.175 is half of
        // 0.35, so alpha is 0.5, and it stays at 1 from 0.35 to the end.
        assertEquals(0.5f, alphaAt(appear, view, 0.175f), 0.001f);
        assertEquals(1f, alphaAt(appear, view, 0.35f), 0.001f);
        assertEquals(1f, alphaAt(appear, view, 1f), 0.001f);
        ValueAnimator disappear = (ValueAnimator) fade.onDisappear(root, view);
        // Disappear holds 1 until 0.35 and falls linearly over the remaining 0.65: 0.675 is 0.35 +
        // 0.325, half way down, so alpha is 0.5.
        assertEquals(1f, alphaAt(disappear, view, 0.2f), 0.001f);
        assertEquals(0.5f, alphaAt(disappear, view, 0.675f), 0.001f);
        assertEquals(0f, alphaAt(disappear, view, 1f), 0.001f);
    }

    @Test
    public void unitFormatterCountsInWanAndYi() {
        // Below 10000 the number prints unchanged. From 10000 it is shown in 万 (ten thousands)
        // with one decimal truncated, not rounded: 12999 gives 1.2999, printed "1.2", and a whole
        // value drops the decimal.
        assertEquals("9999", UnitFormatter.format(9999));
        assertEquals("1万", UnitFormatter.format(10000));
        assertEquals("1.2万", UnitFormatter.format(12999));
        // 99999999 / 10000 = 9999.9999, truncated to 9999.9 and still shown in 万, while 250000000
        // switches to 亿 (hundred millions); negative input keeps its sign.
        assertEquals("9999.9万", UnitFormatter.format(99999999));
        assertEquals("2.5亿", UnitFormatter.format(250000000L));
        assertEquals("-1.5万", UnitFormatter.format(-15000));
    }

    @Test
    public void versionNameIsReadFromTheAndroidNamespaceAndMayBeAbsent() {
        HashMap<String, String> attrs = new HashMap<>();
        // Only the key qualified with the Android namespace URI counts; the bare "versionName"
        // entry must be ignored.
        attrs.put("http://schemas.android.com/apk/res/android:versionName", "5.2.1");
        attrs.put("versionName", "wrong");
        assertEquals("5.2.1", new VersionInfo(attrs).getVersionName());
        HashMap<String, String> empty = new HashMap<>();
        empty.put("http://schemas.android.com/apk/res/android:versionName", "");
        // An empty value is reported as null, the same as a missing key.
        assertEquals(null, new VersionInfo(empty).getVersionName());
        assertEquals(null, new VersionInfo(new HashMap<String, String>()).getVersionName());
    }

    @Test
    public void byteFlagIsReadOnceAtOffset504() throws IOException {
        // 505 bytes is the shortest array that has index 504; the 504-byte array below must throw
        // IOException.
        byte[] data = new byte[505];
        data[504] = 1;
        ByteFlagReader reader = new ByteFlagReader(data);
        // Clearing the byte after construction shows that the flag is read once, in the
        // constructor, and not looked up again from the array.
        data[504] = 0;
        assertTrue(reader.isEnabled());
        assertFalse(new ByteFlagReader(data).isEnabled());
        try {
            new ByteFlagReader(new byte[504]);
            fail("short data must throw");
        } catch (IOException expected) {
        }
    }

    @Test
    public void singletonIsTheHoldersOneInstance() {
        assertSame(LazySingleton.getInstance(), LazySingleton.getInstance());
        // getInstance is expected to return the object held in InstanceHolder.instance.
        assertSame(InstanceHolder.instance, LazySingleton.getInstance());
    }

    @Test
    public void onlyPositionChangesReachTheHost() {
        final List<String> calls = new ArrayList<>();
        SectionHost host = new SectionHost() {
            @Override
            protected void onPositionChanged(int oldPosition, int newPosition) {
                super.onPositionChanged(oldPosition, newPosition);
                calls.add(oldPosition + ">" + newPosition);
            }
        };
        // onSelected and onDeselected must be dropped. Only onPositionChanged reaches the host,
        // whose super call also records 3 as its current position.
        ForwardingListener listener = new ForwardingListener(host);
        listener.onSelected(4);
        listener.onDeselected(4);
        listener.onPositionChanged(1, 3);
        assertEquals("[1>3]", calls.toString());
        assertEquals(3, host.getCurrentPosition());
    }

    @Test
    public void rectDrawerDrawsTheSliderOfTheCurrentPosition() {
        IndicatorOptions options = new IndicatorOptions();
        options.sliderWidth = 20;
        options.sliderHeight = 6;
        options.sliderGap = 10;
        options.currentPosition = 2;
        final List<RectF> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(RectF rect, Paint paint) {
                drawn.add(new RectF(rect));
            }
        };
        // Width 20 plus gap 10 gives each slider 30 px, so position 2 spans x 60 to 80 and y 0 to
        // 6; only that one rectangle is drawn.
        new RectIndicatorDrawer(options).draw(canvas);
        assertEquals(1, drawn.size());
        assertEquals(new RectF(60, 0, 80, 6), drawn.get(0));
    }

    @Test
    public void unsignedDivAndRem() {
        // Ints are read as unsigned. -1 is 4294967295, which divided by 2 gives 2147483647
        // remainder 1. As a divisor, -1 is 4294967295, larger than 5, so the quotient is 0 and the
        // remainder is 5.
        assertEquals(2147483647, UnsignedMathKt.div(-1, 2));
        assertEquals(1, UnsignedMathKt.rem(-1, 2));
        assertEquals(0, UnsignedMathKt.div(5, -1));
        assertEquals(5, UnsignedMathKt.rem(5, -1));
        // For longs, -1 is 2^64−1. Divided by 2 it gives Long.MAX_VALUE remainder 1; divided by -2
        // (2^64−2) it gives 1 remainder 1; divided by 3 it gives 6148914691236517205 with nothing
        // left over.
        assertEquals(Long.MAX_VALUE, UnsignedMathKt.div(-1L, 2L));
        assertEquals(1L, UnsignedMathKt.rem(-1L, 2L));
        assertEquals(1L, UnsignedMathKt.div(-1L, -2L));
        assertEquals(1L, UnsignedMathKt.rem(-1L, -2L));
        assertEquals(6148914691236517205L, UnsignedMathKt.div(-1L, 3L));
        assertEquals(0L, UnsignedMathKt.rem(-1L, 3L));
    }
}
