/*
 * Turns a content-unlocked push payload into a notification. It picks a title from the payload's
 * localization fields and reads an event id. It then asks for that event's unlocked contents, maps
 * the result through a sponsor-avatar step, and passes it to a display action, with errors sent to
 * an ignore action.
 */
package com.caldaro.android.azuki.gcm;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.caldaro.android.Azuki.Controller.UserController;
import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;

public class ContentUnlockedGCMHandler extends GCMHandler
{
    public ContentUnlockedGCMHandler(JsonNode n) {
    	super(n);
    }
    
    @Override
    public void handleMessage(com.google.firebase.messaging.RemoteMessage remoteMessage) {
    	if (payload != null) {
        	Context context = CaldaroApplication.getInstance().getApplicationContext();
	        String title = context.getString(R.string.notification_title);
			try {
				// A missing loc-key or loc-args throws, and the empty catch keeps the default
				// title. For example, loc-key "%@" with loc-args ["Gold badge"] gives the title
				// "Gold badge".
				String locKey = payload.get("loc-key").textValue();
				if(locKey.equals("%@") || locKey.equals("NOTIFICATION_CONTENT_UNLOCKED")){
					JsonNode locArgs = payload.get("loc-args");
					if(locArgs.size()>0){
						title = locArgs.get(0).textValue();
					}
				}
			} catch(Exception e) {
	        }
			JsonNode eventIdNode = payload.get("azuki-event-id");
	        if (eventIdNode != null) {
	            int eventId = 0;
	            try {
		        	// textValue is null for a numeric node, so numbers go through intValue; a
		        	// non-numeric string throws and eventId stays 0.
		        	String temp = eventIdNode.textValue();
		        	if (temp != null && temp.length() > 0) {
		        		eventId = Integer.valueOf(temp);
		        	} else {
		        		eventId = eventIdNode.intValue();
		        	}
	            } catch(Exception e) {
	        	}
	        	UserController.getUnlockedContents(eventId, 0)
	        		.map(new ContentUnlockedGCMHandler$SponsorAvatarFetchFunc(this))
					.subscribe(new ContentUnlockedGCMHandler$ShowNotificationAction(this, title, context),
							new ContentUnlockedGCMHandler$IgnoreErrorAction(this));
	        }
        }
    }
    
    @Override
    public String getReasonString() {
    	return "CONTENT_UNLOCKED";
    }
}
