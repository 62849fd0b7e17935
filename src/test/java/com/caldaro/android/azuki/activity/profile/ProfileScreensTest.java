package com.caldaro.android.Azuki.Activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TableRow;

import com.caldaro.android.Azuki.Activity.User.UserInfoFragment$OnConnectionChangeResultListener;
import com.caldaro.android.Azuki.Activity.User.UserInfoFragment$UserInfoFragmentActions;
import com.caldaro.android.Azuki.Activity.User.UserInfoFragment_;
import com.caldaro.android.azuki.data.models.User;

import org.androidannotations.api.view.HasViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The other-version linked-accounts screen (old-activity part): its rows follow the user's auth
 * vectors. (Its layouts are other-numbering literal ids, so it is not shown in the host.) The
 * other-version profile info page: its rows open their own lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void linkedAccountRowsFollowTheAuthVectors() {
        SocialMediaActivity screen = Robolectric.buildActivity(SocialMediaActivity_.class).get();
        screen.user = new User();
        screen.user.setAuthVectors(new String[]{"Twitter", "GooglePlus"});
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

    public static class InfoHost extends Activity implements UserInfoFragment$UserInfoFragmentActions {
        String opened = "";
        public void openPods() { opened += "pods;"; }
        public void openHostingEvents() { opened += "hosting events;"; }
        public void openMessages() {}
        public void setFacebookConnected(boolean c, UserInfoFragment$OnConnectionChangeResultListener l) {}
        public void setTwitterConnected(boolean c, UserInfoFragment$OnConnectionChangeResultListener l) {}
        public void setGooglePlusConnected(boolean c, UserInfoFragment$OnConnectionChangeResultListener l) {}
    }

    @Test
    public void hostingEventsAndPodsRowsOpenTheirOwnLists() {
        InfoHost host = Robolectric.buildActivity(InfoHost.class).setup().get();
        UserInfoFragment_ info = new UserInfoFragment_();
        info.onAttach(host);
        // The page's layout binds its rows by these literal ids: hosting events row, then pods row.
        TableRow hostingEventsRow = new TableRow(host);
        TableRow podsRow = new TableRow(host);
        info.onViewChanged(new HasViews() {
            @SuppressWarnings("unchecked")
            public <T extends View> T internalFindViewById(int id) {
                return (T) (id == 2131624374 ? hostingEventsRow : id == 2131624377 ? podsRow : null);
            }
        });

        hostingEventsRow.performClick();
        podsRow.performClick();

        assertEquals("hosting events;pods;", host.opened);
    }
}
