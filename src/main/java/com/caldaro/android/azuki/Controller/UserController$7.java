package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;

import e.b_2;
import e.i_2;

import f.a.a_2;

/**
 * Fetches one attendance record by id.
 */
final class UserController$7 implements b_2
{
    final int attendanceId;
    final int flags;
    UserController$7(int attendanceId, int flags)
    {
        this.attendanceId = attendanceId;
        this.flags = flags;
    }
    
    @Override
    public void call(Object o)
    {
        fetchAttendances((i_2<? super JsonNode>)o);
    }
    
    public void fetchAttendances(i_2<? super JsonNode> subscriber)
    {
        JsonNode node = CaldaroApi.getJson(String.format("user/me/attendances/%d", attendanceId), null, flags);
        if (node == null) {
            Exception e = new RuntimeException("No data?!");
            a_2.c(e, e.getMessage());
            if (subscriber != null) {
                subscriber.a(e);
            }
            return;
        }
        
        // The whole response, including any error_code, goes to the subscriber unchecked. Only a
        // null response counts as an error.
        if (subscriber != null) {
            subscriber.a(node);
            subscriber.k_();
        }
    }
}
