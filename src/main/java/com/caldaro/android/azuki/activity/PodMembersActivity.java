/*
 * Loads the members of one pod a page at a time into the user list inherited from UsersActivity,
 * and turns on podMembersMode once the activity is created. fetchUsers asks PodController for the
 * members after the last loaded user. On both success and failure it tells the optional listener
 * that the fetch is over before it updates the list.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;

import com.caldaro.android.Azuki.Controller.PodController;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.User;

import java.util.ArrayList;

public class PodMembersActivity extends com.caldaro.android.Azuki.Activity.UsersActivity
{

    /**
     * Must be set before fetchUsers runs, because its id is read without a null check.
     */
    Pod pod;

    @Override
    protected void fetchUsers(int i, final UsersActivity$OnGetUsersCompletedListener ongetuserscompletedlistener)
    {
        int lastUserId = 0;
        int count;
        User user;
        // page from the last loaded member; the first page starts without a cursor
        if (users != null && users.size() > 0 && (user = users.get(users.size() - 1)) != null)
        {
            lastUserId = user.getId();
            count = 20;
        } else
        {
            count = 0;
        }
        // The request is bound to the activity's lifecycle. The first callback receives the member
        // list and the second receives the Throwable from a failed fetch.
        PodController.getPodMembers(pod.getId(), lastUserId, count, 1).a(bindToLifecycle()).b(e.h.a_2.a()).a(e.a.b.a_2.a()).a(new e.c.b_2() {

            @Override
            public void call(Object obj)
            {
                ArrayList<User> arraylist = (ArrayList<User>)obj;
                if (ongetuserscompletedlistener != null)
                    ongetuserscompletedlistener.onCompleted();
                // The listener is told first, so its completion handling runs before the new users
                // are appended with a page size of 10.
                appendUsers(arraylist, 10);
            }
        }, new e.c.b_2() {

            @Override
            public void call(Object obj)
            {
                Throwable throwable = (Throwable)obj;
                if (ongetuserscompletedlistener != null)
                    ongetuserscompletedlistener.onCompleted();
                // A failure adds no users and is not shown to the user; it only ends the loading
                // state through onLoadFinished.
                onLoadFinished();
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The flag is set after super.onCreate returns, so any work the parent's onCreate does
        // still sees its earlier value.
        podMembersMode = true;
    }

}
