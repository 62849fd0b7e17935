/*
 * Hosts the pods list fragment in a minimal activity that records the pod and order the fragment
 * reports for a tapped row.
 */
package com.caldaro.android.Azuki.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.deeplink.AppActionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The other-version group list page (PodsFragment, old-activity part), hosted as its screens host
 * it: a tapped row goes to the host's IListPodsActions with the row's order.
 */
@RunWith(RobolectricTestRunner.class)
public class PodListScreensTest {

    public static class Host extends FragmentActivity implements IListPodsActions {
        Pod clicked;
        /**
         * -1 shows that onPodClick was never called.
         */
        int order = -1;

        @Override
        public void onPodClick(Pod pod, int index, String counterId, int order, AppActionInfo actionInfo) {
            this.clicked = pod;
            this.order = order;
        }
    }

    @Test
    public void tappedGroupGoesToTheHost() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PodsFragment list = PodsFragment.newInstance(PodsFragment.PodsType.Following, null);
        // commitNow attaches the fragment synchronously, so it knows its host before the tap
        // below.
        host.getSupportFragmentManager().beginTransaction().add(list, "pods").commitNow();

        Pod pod = new Pod();
        pod.setId(12);
        Bundle row = new Bundle();
        row.putParcelable("OBJECT", pod);
        row.putInt("ORDER", 3);
        // A row arrives as a bundle holding the pod under OBJECT and its order under ORDER; the
        // view argument may be null.
        list.onItemClick(null, row);

        // Same instance, not a copy: a bundle that is never parceled keeps the object it was
        // given.
        assertSame(pod, host.clicked);
        assertEquals(3, host.order);
    }
}
