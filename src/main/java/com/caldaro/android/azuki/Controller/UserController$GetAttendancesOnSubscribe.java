/*
 * Requests a single attendance record by id and passes the raw response node to an RxJava
 * subscriber. call casts the subscriber and runs fetchAttendances on the subscribing thread. The
 * result is either onNext plus onCompleted, or onError when no node comes back.
 */
package com.caldaro.android.Azuki.Controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.CaldaroApi;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Fetches one attendance record by id.
 */
final class UserController$GetAttendancesOnSubscribe implements OnSubscribe
{
    final int attendanceId;
    final int flags;
    UserController$GetAttendancesOnSubscribe(int attendanceId, int flags)
    {
        this.attendanceId = attendanceId;
        this.flags = flags;
    }
    
    @Override
    public void call(Object o)
    {
        fetchAttendances((Subscriber<? super JsonNode>)o);
    }
    
    public void fetchAttendances(Subscriber<? super JsonNode> subscriber)
    {
        // No query parameters are sent. attendanceId is formatted with %d, so a negative id gives
        // a path such as user/me/attendances/-1.
        JsonNode node = CaldaroApi.getJson(String.format("user/me/attendances/%d", attendanceId), null, flags);
        if (node == null) {
            Exception e = new RuntimeException("No data?!");
            Timber.e(e, e.getMessage());
            if (subscriber != null) {
                subscriber.onError(e);
            }
            return;
        }
        
        // The whole response, including any error_code, goes to the subscriber unchecked. Only a
        // null response counts as an error.
        if (subscriber != null) {
            subscriber.onNext(node);
            subscriber.onCompleted();
        }
    }
}
