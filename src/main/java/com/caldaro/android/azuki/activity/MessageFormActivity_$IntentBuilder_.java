/*
 * Builds the launch intent for MessageFormActivity_ and starts it. withEvent, setMessage and
 * setThreadId store extras under the keys that activity reads back. startForResult uses the first
 * available launcher, in order: support fragment, framework fragment, then the context itself.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Message;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public class MessageFormActivity_$IntentBuilder_
    extends ActivityIntentBuilder<MessageFormActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MessageFormActivity_$IntentBuilder_(Context context) {
        super(context, MessageFormActivity_.class);
    }

    /**
     * Only the fragment and Activity branches can deliver a result; a context that is not an
     * Activity falls back to startActivity, so requestCode is dropped there. Launch options are
     * passed on API 16 and above.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(super.intent, requestCode);
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(super.intent, requestCode, super.lastOptions);
                } else {
                    fragment.startActivityForResult(super.intent, requestCode);
                }
            } else {
                if (super.context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) super.context), super.intent, requestCode, super.lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        super.context.startActivity(super.intent, super.lastOptions);
                    } else {
                        super.context.startActivity(super.intent);
                    }
                }
            }
        }
        return new PostActivityStarter(super.context);
    }

    /**
     * Setting an event makes the form address the organizer, and the event takes precedence over
     * any reply message.
     */
    public MessageFormActivity_$IntentBuilder_ withEvent(Event event) {
        return super.extra("eventContext", event);
    }

    public MessageFormActivity_$IntentBuilder_ setMessage(Message replyMessage) {
        return super.extra("replyContext", replyMessage);
    }

    /**
     * Stored under threadId and given back to the caller as ORG_THREAD_ID after a successful
     * reply.
     */
    public MessageFormActivity_$IntentBuilder_ setThreadId(String threadId) {
        return super.extra("threadId", threadId);
    }

}
