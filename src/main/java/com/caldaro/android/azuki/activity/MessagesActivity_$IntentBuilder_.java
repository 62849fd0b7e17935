/*
 * Builds the launch intent for MessagesActivity_ and starts it. The three setters store extras
 * under the keys that MessagesActivity_.readIntentExtras reads back, and startForResult picks a
 * launcher based on what the builder holds.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Message;

import java.util.ArrayList;

public class MessagesActivity_$IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<MessagesActivity_$IntentBuilder_> 
{
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;
	
	public MessagesActivity_$IntentBuilder_(final Context context) {
		super(context, MessagesActivity_.class);
	}
	
	@Override
	public org.androidannotations.api.builder.PostActivityStarter startForResult(final int requestCode) {
		// Launchers are tried in this order: support fragment, platform fragment (passing
		// lastOptions from API 16), an Activity context, then a plain context. The plain-context
		// branches start without a result, so requestCode is ignored there.
		if (this.supportFragment != null) {
			this.supportFragment.startActivityForResult(this.intent, requestCode);
		} else if (this.fragment != null) {
			if (Build.VERSION.SDK_INT >= 16) {
				this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
			} else {
				this.fragment.startActivityForResult(this.intent, requestCode);
			}
		} else if (this.context instanceof Activity) {
			ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
		} else if (Build.VERSION.SDK_INT >= 16) {
			this.context.startActivity(this.intent, this.lastOptions);
		} else {
			this.context.startActivity(this.intent);
		}
		return new org.androidannotations.api.builder.PostActivityStarter(this.context);
	}
	
	public MessagesActivity_$IntentBuilder_ setThreadId(final String threadId) {
		return super.extra("threadId", threadId);
	}
	
	public MessagesActivity_$IntentBuilder_ setTitle(final String title) {
		return super.extra("title", title);
	}
	
	/**
	 * Stored as a parcelable list extra, which readIntentExtras reads back with
	 * getParcelableArrayList.
	 */
	public MessagesActivity_$IntentBuilder_ setInitialMessages(final ArrayList<Message> initialMessages) {
		return super.extra("initialMessages", initialMessages);
	}
}
