/*
 * Tests the inbox and thread activities' paging checks on activities that are built but never
 * created, filling their lists by hand.
 */
package com.caldaro.android.Azuki.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.Model.MessageThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The other-version inbox and thread screens (old-activity part). They run on the support library,
 * whose resources the build does not merge, so the host can't show them; their paging rules run
 * on the screens themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    /** Threads come in pages of 20: only a full page may be followed by another. */
    @Test
    public void inboxPagesOnlyAfterAFullPageOfThreads() {
        // get() without setup runs no lifecycle, so no layout or loading happens; a fresh inbox
        // still reports more to load.
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity_.class).get();
        assertTrue(inbox.hasMore());

        inbox.threads = new ArrayList<>();
        // 40 is two full pages of 20, so another page may follow; after one removal, 39 leaves a
        // short last page.
        for (int i = 0; i < 40; i++) inbox.threads.add(new MessageThread());
        assertTrue(inbox.hasMore());

        inbox.threads.remove(0);
        assertFalse(inbox.hasMore());
    }

    /** A thread's messages page the same way: a short page is the last one. */
    @Test
    public void threadPagesOnlyAfterAFullPageOfMessages() {
        MessagesActivity thread = Robolectric.buildActivity(MessagesActivity_.class).get();
        thread.messages = new ArrayList<>();
        // Exactly 20 messages is one full page; a 21st makes the count no longer a multiple of 20,
        // which ends paging.
        for (int i = 0; i < 20; i++) thread.messages.add(new Message());
        assertTrue(thread.canLoadMore());

        thread.messages.add(new Message());
        assertFalse(thread.canLoadMore());
    }
}
