/*
 * Checks how SocialMediaActivity.buildServices turns a user's auth vectors into four
 * linked-account rows without running the activity's lifecycle. The activity is built but never
 * created. Its user and services fields are set directly, and each row's name and connected flag
 * are then read back.
 */
package com.caldaro.android.Azuki.Activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldaro.android.azuki.data.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The other-version linked-accounts screen (old-activity part): its rows follow the user's auth
 * vectors. (Its layouts are other-numbering literal ids, so it is not shown in the host.)
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void linkedAccountRowsFollowTheAuthVectors() {
        SocialMediaActivity screen = Robolectric.buildActivity(SocialMediaActivity_.class).get();
        screen.user = new User();
        screen.user.setAuthVectors(new String[]{"Twitter", "GooglePlus"});
        // Sized for the four rows read below. With the vectors Twitter and GooglePlus, rows 1 and
        // 2 come out connected and rows 0 and 3 do not.
        screen.services = new SocialMediaActivity.ServiceItem[4];

        screen.buildServices();

        assertFalse(screen.services[0].connected);
        assertEquals("Facebook", screen.services[0].name);
        assertTrue(screen.services[1].connected);
        // GooglePlus takes the Google row under its own name (the name a disconnect sends).
        assertTrue(screen.services[2].connected);
        assertEquals("GooglePlus", screen.services[2].name);
        assertFalse(screen.services[3].connected);
        assertEquals("Apple", screen.services[3].name);
    }
}
