/*
 * Starts EventsFilterActivity_ with an intent listing curation filters; the reset test also
 * preselects a filter and a date range. It clicks the date-range table, the filter list and the
 * apply button, then reads the result Robolectric recorded for the activity. A picked range comes
 * back as FILTER_DATERANGE and picked filters as FILTER_FILTER_IDS. After the reset menu item,
 * both extras read as null.
 */
package com.caldaro.android.azuki.oldsearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Activity.EventsFilterActivity_;
import com.caldaro.android.Azuki.Model.CurationFilter;
import com.caldaro.android.Azuki.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The other-version events filter screen: started with its builder's extras, a date range and a
 * curation filter picked, the choice handed back as the screen's result.
 */
@RunWith(RobolectricTestRunner.class)
public class OldEventsFilterTest {

    /**
     * Builds a filter carrying only the id and name that the screen lists and returns.
     */
    private static CurationFilter filter(int id, String name) {
        CurationFilter f = new CurationFilter();
        f.setId(id);
        f.setName(name);
        return f;
    }

    /**
     * setup() runs create, start and resume, so the views exist when this returns.
     */
    private static EventsFilterActivity_ start(Intent intent) {
        ActivityController<EventsFilterActivity_> controller =
                Robolectric.buildActivity(EventsFilterActivity_.class, intent).setup();
        return controller.get();
    }

    @Test
    public void pickedDateRangeAndFilterComeBackAsTheResult() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsFilterActivity_.class)
                .putExtra("filters", new CurationFilter[]{filter(3, "Music"), filter(7, "Tech")});
        EventsFilterActivity_ activity = start(intent);

        // Second date-range button of the first row is "Today"; the third filter cell is "Tech".
        TableLayout table = activity.findViewById(R.id.filter_table);
        ((ViewGroup) table.getChildAt(0)).getChildAt(1).performClick();
        RecyclerView list = activity.findViewById(R.id.filter_recyclerview);
        // The RecyclerView creates its row views only after measure and layout; without them
        // getChildAt would find no rows. A 1000 × 2000 box leaves room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView tech = (TextView) list.getChildAt(2);
        // The text check guards the row order the click relies on.
        assertEquals("Tech", tech.getText().toString());
        tech.performClick();
        activity.findViewById(R.id.action_do_filter).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("today", shadow.getResultIntent().getStringExtra("FILTER_DATERANGE"));
        // Only Tech's id 7 comes back. Music, never picked, is absent.
        assertArrayEquals(new int[]{7}, shadow.getResultIntent().getIntArrayExtra("FILTER_FILTER_IDS"));
    }

    @Test
    public void resetGoesBackToAllDatesAndNoFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventsFilterActivity_.class)
                .putExtra("filters", new CurationFilter[]{filter(3, "Music")})
                .putExtra("selectedFilterIds", new int[]{3})
                .putExtra("selectedDateRange", "week");
        EventsFilterActivity_ activity = start(intent);

        // clickMenuItem runs the activity's menu handler without an options menu being shown.
        shadowOf(activity).clickMenuItem(R.id.menu_filter_reset);
        activity.findViewById(R.id.action_do_filter).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // Both extras read as null, so neither the preselected "week" nor id 3 survives the reset.
        assertNull(result.getStringExtra("FILTER_DATERANGE"));
        assertNull(result.getIntArrayExtra("FILTER_FILTER_IDS"));
    }
}
