/*
 * Checks the unlocked content activity's image tap and close on an activity that is built but not
 * created, with hostUri set by hand.
 */
package com.caldaro.android.Azuki.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The other-version unlocked-content page (old-activity part): the image opens the content's page
 * in the browser, and up closes the page without a result.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockableContentScreensTest {

    @Test
    public void imageOpensTheContentPageAndUpCloses() {
        UnlockableContentActivity page = Robolectric.buildActivity(UnlockableContentActivity_.class).get();
        page.hostUri = Uri.parse("https://content.example/unlocked/7");

        // The tap starts a view intent for exactly hostUri, which is read back from the shadow's
        // started activities.
        page.onImageClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(page.hostUri, opened.getData());

        // closeContent reports the event as handled and finishes without setting a result, so the
        // result stays RESULT_CANCELED.
        assertTrue(page.closeContent());
        assertTrue(page.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
