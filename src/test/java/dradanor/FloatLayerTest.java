/*
 * Exercises FloatLayer inside a Robolectric activity. The test moves time forward by idling the
 * paused main looper and sends touch events straight to the views. At each phase it checks the
 * content's position, translation, alpha and scale. The single test runs its phases in a fixed
 * order, and each phase relies on the state the one before it left: shown, tapped and hidden,
 * touched back, dragged to the left edge, laid out again, dismissed.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatLayerTest {

    /**
     * Advances the main looper's clock by the given time and runs every animation frame and
     * delayed post that falls due in that window; without it nothing the layer schedules would
     * ever run.
     */
    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, and dispatches it
     * synchronously to the target; the event is recycled once dispatch returns.
     */
    private static void touch(View target, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
        target.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void floatSnapsDragsHidesTowardItsEdgeAndComesBackOnTouch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        content.setText("悬浮");
        content.setLayoutParams(new ViewGroup.LayoutParams(100, 60));
        final int[] clicks = new int[1];
        content.setOnClickListener(v -> clicks[0]++);
        final boolean[] shown = new boolean[1];
        // The assertions below rely on these settings: a 1000 ms delay before hiding and an exit
        // alpha of 0.5. A hidden 100-pixel-wide content is expected to shift by 50 pixels and
        // scale to 0.8.
        FloatLayer layer = new FloatLayer((android.content.Context) activity)
                .setContentView(content)
                .setSnapEdge(FloatLayer.Gravity.HORIZONTAL)
                .setDragX(1f)
                .setDragY(0f)
                .setDuration(1000)
                .setExitAlpha(0.5f)
                .setDragFactor(0.5f)
                .addShowListener(l -> shown[0] = true);
        layer.show();
        settle(500);
        assertTrue(shown[0]);

        // The content's parent is the drag layout the layer created; that layout's parent being
        // the decor view shows the layer sits over the activity's whole window.
        ViewGroup dragLayout = (ViewGroup) content.getParent();
        assertSame(activity.getWindow().getDecorView(), dragLayout.getParent());
        int width = dragLayout.getWidth();
        assertTrue(width > 200);
        // shown at the right edge, centred vertically
        assertEquals(width - 100, content.getLeft());
        assertEquals((dragLayout.getHeight() - 60) / 2, content.getTop());
        assertEquals(1f, content.getAlpha(), 0.01f);

        // a tap clicks the content and starts the hide delay
        float y = content.getTop() + 30;
        // These coordinates are local to the content, so (50, 30) is the centre of its 100x60 box.
        touch(content, MotionEvent.ACTION_DOWN, 50, 30);
        touch(content, MotionEvent.ACTION_UP, 50, 30);
        assertEquals(1, clicks[0]);
        // 500 ms after the tap is still inside the 1000 ms delay, so there is no translation yet;
        // 1500 ms later the hide has finished.
        settle(500);
        assertEquals(0f, content.getTranslationX(), 0.01f);
        settle(1500);
        assertEquals(50f, content.getTranslationX(), 0.5f);
        assertEquals(0.5f, content.getAlpha(), 0.01f);
        assertEquals(0.8f, content.getScaleX(), 0.01f);

        // touching it brings it back
        touch(content, MotionEvent.ACTION_DOWN, 50, 30);
        settle(500);
        assertEquals(0f, content.getTranslationX(), 0.01f);
        assertEquals(1f, content.getAlpha(), 0.01f);
        touch(content, MotionEvent.ACTION_CANCEL, 50, 30);

        // dragged toward the left half: snaps to the left edge, then hides out to the left
        float x = content.getLeft() + 50;
        // Drag events go to the drag layout in its own coordinates. The first move shifts the
        // pointer 60 pixels left and 40 down. The second places it at x = 80, which is in the left
        // half because the width is over 200. On release the content snaps to left 0 and keeps the
        // 40-pixel drop, within 2 pixels.
        touch(dragLayout, MotionEvent.ACTION_DOWN, x, y);
        touch(dragLayout, MotionEvent.ACTION_MOVE, x - 60, y + 40);
        touch(dragLayout, MotionEvent.ACTION_MOVE, 80, y + 40);
        touch(dragLayout, MotionEvent.ACTION_UP, 80, y + 40);
        assertEquals(0, content.getLeft());
        assertEquals((dragLayout.getHeight() - 60) / 2 + 40, content.getTop(), 2);
        // The click count is still 1, so a drag is not delivered as a click.
        assertEquals(1, clicks[0]);
        settle(2000);
        // At the left edge the hide shifts by -50, the mirror of the +50 seen at the right edge.
        assertEquals(-50f, content.getTranslationX(), 0.5f);

        // a relayout keeps it where it was dragged
        dragLayout.requestLayout();
        settle(100);
        assertEquals(0, content.getLeft());

        // Dismissing removes the drag layout from the decor view after the layer's exit, so the
        // layout is left with no parent.
        layer.dismiss();
        settle(500);
        assertFalse(layer.isShown());
        assertEquals(null, dragLayout.getParent());
    }
}
