package com.caldaro.android.Azuki.Activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.caldaro.android.Azuki.Model.Message;

import java.util.ArrayList;

/**
 * Builds the intent for MessagesActivity_. Its keys must match readIntentExtras.
 */
public class MessagesActivity_$IntentBuilder_ extends d.a.a.a.a_2<MessagesActivity_$IntentBuilder_> 
{
	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;
	
	public MessagesActivity_$IntentBuilder_(final Context context) {
		super(context, MessagesActivity_.class);
	}
	
	@Override
	public d.a.a.a.e_2 a(final int requestCode) {
		if (this.supportFragment != null) {
			this.supportFragment.startActivityForResult(this.c, requestCode);
		} else if (this.fragment != null) {
			// The overloads that take an options bundle exist only from API 16.
			if (Build.VERSION.SDK_INT >= 16) {
				this.fragment.startActivityForResult(this.c, requestCode, this.a);
			} else {
				this.fragment.startActivityForResult(this.c, requestCode);
			}
		} else if (this.b instanceof Activity) {
			ActivityCompat.startActivityForResult((Activity)this.b, this.c, requestCode, this.a);
		} else if (Build.VERSION.SDK_INT >= 16) {
			this.b.startActivity(this.c, this.a);
		} else {
			this.b.startActivity(this.c);
		}
		return new d.a.a.a.e_2(this.b);
	}
	
	public MessagesActivity_$IntentBuilder_ setThreadId(final String threadId) {
		return super.a("threadId", threadId);
	}
	
	public MessagesActivity_$IntentBuilder_ setTitle(final String title) {
		return super.a("title", title);
	}
	
	public MessagesActivity_$IntentBuilder_ setInitialMessages(final ArrayList<Message> initialMessages) {
		return super.a("initialMessages", initialMessages);
	}
}
