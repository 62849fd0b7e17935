package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Message;
import d.a.a.a.a_2;
import d.a.a.a.e_2;

/**
 * Builds the launch Intent for MessageFormActivity_. Extra keys here must match readIntentExtras.
 */
public class MessageFormActivity_$IntentBuilder_
    extends a_2<MessageFormActivity_$IntentBuilder_>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MessageFormActivity_$IntentBuilder_(Context context) {
        super(context, MessageFormActivity_.class);
    }

    @Override
    public e_2 a(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(super.c, requestCode);
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(super.c, requestCode, super.a);
                } else {
                    fragment.startActivityForResult(super.c, requestCode);
                }
            } else {
                if (super.b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) super.b), super.c, requestCode, super.a);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        super.b.startActivity(super.c, super.a);
                    } else {
                        super.b.startActivity(super.c);
                    }
                }
            }
        }
        return new e_2(super.b);
    }

    /**
     * Setting this makes the form an event message, even if a reply is also set.
     */
    public MessageFormActivity_$IntentBuilder_ a(Event event) {
        return super.a("eventContext", event);
    }

    public MessageFormActivity_$IntentBuilder_ a(Message replyMessage) {
        return super.a("replyContext", replyMessage);
    }

    public MessageFormActivity_$IntentBuilder_ a(String threadId) {
        return super.a("threadId", threadId);
    }

}
