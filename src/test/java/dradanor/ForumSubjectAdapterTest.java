/*
 * Checks the list rows that ForumSubjectAdapter builds from Gson-parsed subjects. Bracketed codes
 * in a title are turned into emoji when known, and each tag becomes a chip coloured from its hex
 * string. The test then reuses the same row view for a subject with no tags: the chip strip must
 * hide, and a click must start the detail screen with that subject's ids and its list position.
 */
package dradanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltario.up7723.R;
import com.taltario.up7723.bean.ForumSubjectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ForumSubjectAdapterTest {

    @Test
    public void rowsShowTitleAndTagChipsAndOpenTheTopic() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first subject's title carries one recognised bracket code and one unrecognised one;
        // the second subject has an empty tags array.
        List<ForumSubjectBean> subjects = new Gson().fromJson("["
                + "{\"tid\":\"501\",\"fid\":\"7\",\"title\":\"新版本来了[赞][未知]\","
                + "\"tags\":[{\"tag\":\"精\",\"color\":\"#FF6C5F\"},{\"tag\":\"热\",\"color\":\"#00CB4E\"}]},"
                + "{\"tid\":\"502\",\"fid\":\"7\",\"title\":\"求助\",\"tags\":[]}]",
                new TypeToken<List<ForumSubjectBean>>() {
                }.getType());
        ForumSubjectAdapter adapter = new ForumSubjectAdapter(activity);
        adapter.addItems(subjects);
        ListView list = new ListView(activity);

        View row = adapter.getView(0, null, list);
        // The recognised code is replaced by an emoji character, while the unrecognised one stays
        // as literal bracketed text.
        assertEquals("新版本来了\uD83D\uDC4D[未知]", ((TextView) row.findViewById(R.id.item_subject_global_txt)).getText().toString());
        LinearLayout tags = row.findViewById(R.id.item_subject_global_linear_tag);
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals(2, tags.getChildCount());
        TextView second = (TextView) tags.getChildAt(1);
        assertEquals("热", second.getText().toString());
        // The chip background is a GradientDrawable whose fill is the tag's "#RRGGBB" string read
        // as an opaque colour, here 0xFF00CB4E.
        assertEquals(0xFF00CB4E, ((GradientDrawable) second.getBackground()).getColor().getDefaultColor());
        // The first chip has a zero left margin.
        assertEquals(0, ((LinearLayout.LayoutParams) tags.getChildAt(0).getLayoutParams()).leftMargin);

        // the recycled row shows the second subject: no chips, and the click opens that topic
        View again = adapter.getView(1, row, list);
        assertEquals(View.GONE, tags.getVisibility());
        again.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltario.up7723.forum.versions3.SubjectDetailActivity", intent.getComponent().getClassName());
        assertEquals("502", intent.getStringExtra("tid"));
        assertEquals("7", intent.getStringExtra("fid"));
        // The position extra is the adapter position, 1 for the second subject.
        assertEquals(1, intent.getIntExtra("position", -1));
    }
}
