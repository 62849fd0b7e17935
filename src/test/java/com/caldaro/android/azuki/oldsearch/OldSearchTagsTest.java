/*
 * Checks two things: the search start page's tag list, and the page size of two SearchController
 * searches, against the backend that BackendRule serves. The first test runs a Tags2ViewModel
 * search for JP and polls its LiveData while draining the main looper. It then feeds the returned
 * tags into a Tags2Adapter and binds one row. The second test asks each of the two searches for a
 * page of one item.
 */
package com.caldaro.android.azuki.oldsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Controller.SearchController;
import com.caldaro.android.Azuki.ListAdapter.Tags2Adapter;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.viewmodel.Tags2ViewModel;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.azuki.view.model.LiveDataModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

import stubs.backend.BackendRule;

/**
 * The other-version search start page's tag list: the tags of the country come from the backend
 * (search categories) through Tags2ViewModel and show as rows of Tags2Adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSearchTagsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void theCountrysTagsAreListed() throws InterruptedException {
        Tags2ViewModel viewModel = new Tags2ViewModel();
        viewModel.search("JP");
        LiveDataModel<Pair<Tag[], String>> result = null;
        // Polls at most 100 times with 50 ms sleeps, about five seconds, and stops as soon as a
        // value arrives. Each round idles the main looper so that work posted to the main thread
        // runs.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            result = viewModel.get().getValue();
        }
        assertNotNull(result);
        assertNull(result.error);
        // The pair's second element is the country the tags were requested for.
        assertEquals("JP", result.value.second);
        ArrayList<String> names = new ArrayList<>();
        for (Tag tag : result.value.first) {
            names.add(tag.getTag());
        }
        // Only the first three names are compared, in order, so further tags after them do not
        // fail the test.
        assertEquals(Arrays.asList("Music", "Technology", "Arts"), names.subList(0, 3));

        Tags2Adapter adapter = new Tags2Adapter(new ArrayList<>(Arrays.asList(result.value.first)), "JP", null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 1 is the second tag, Technology in the order checked above. The view type comes
        // from the adapter so the holder matches what it binds at that position.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        assertEquals("Technology", ((TextView) holder.itemView.findViewById(R.id.tv_tag)).getText().toString());
    }

    @Test
    public void aSearchGetsThePageSizeItAsksFor() {
        // The last argument is the page size, so asking for 1 must yield exactly one item in the
        // pair's first list. toBlocking().first() blocks until the observable emits its first
        // value.
        assertEquals(1, SearchController.searchEvents(1, "JP", null, null, null, 1).toBlocking().first().first.size());
        assertEquals(1, SearchController.searchPods(1, "JP", null, null, 1).toBlocking().first().first.size());
    }
}
