/*
 * submit parses a search text into a SearchCriteriaViewModel, requires it to hold criteria, and
 * stores its recent-search text in CaldaroApplication's static list. The test submits a repeated
 * search and checks the ordering and the lack of duplicates. It restores the criteria from the
 * newest entry, then removes one entry. Because the list lives in static state, it is shared with
 * anything else touching CaldaroApplication in the same process.
 */
package com.caldaro.android.azuki.oldsearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldaro.android.Azuki.viewmodel.SearchCriteriaViewModel;
import com.caldaro.android.azuki.CaldaroApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The other-version search criteria page's recent searches, as SearchCriteriaFragment keeps them:
 * a submitted search goes first in the list (once), and picking one restores its tag and keywords.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSearchCriteriaTest {

    private static void submit(String searchText) {
        SearchCriteriaViewModel vm = new SearchCriteriaViewModel().setFromSearchText(searchText);
        assertTrue(vm.hasCriteria());
        CaldaroApplication.addRecentSearch(vm.getRecentSearchText());
    }

    @Test
    public void recentSearchesKeepTheLatestFirstAndRestoreTheirCriteria() {
        submit("[Music] jazz");
        submit("festival");
        submit("[Music] jazz");
        // Three submits leave two entries: the repeat moves "[Music] jazz" ahead of "festival"
        // instead of adding a copy.
        assertArrayEquals(new String[]{"[Music] jazz", "festival"}, CaldaroApplication.getRecentSearchSorted());

        SearchCriteriaViewModel picked = new SearchCriteriaViewModel()
                .setFromSearchText(CaldaroApplication.getRecentSearchSorted()[0]);
        // The bracketed part becomes the tag and the rest becomes the keywords.
        assertEquals("Music", picked.getTag().getTag());
        assertEquals("jazz", picked.getKeywords());

        CaldaroApplication.removeRecentSearch("festival");
        assertArrayEquals(new String[]{"[Music] jazz"}, CaldaroApplication.getRecentSearchSorted());
    }
}
