/*
 * Maps an event/profile pair to the same pair plus a Fresco data source for the event's logo, so
 * the next step can wait for the decoded image. The pod logo is used when the event has a pod, and
 * otherwise the organizer's avatar is used.
 */
package com.caldaro.android.Azuki.GCM;

import android.net.Uri;
import android.support.v4.util.Pair;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.CaldaroApplication;

import e.c.e_2;

import java.net.URI;

class EventGCMHandler$1 implements e_2<Pair<Event, UserEventProfile>,Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>>> {
	
	final EventGCMHandler handler;
	
	EventGCMHandler$1(EventGCMHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public Pair<Pair<Event, UserEventProfile>, DataSource<CloseableReference<CloseableImage>>> a(Pair<Event,UserEventProfile> eventAndProfile) {
		Event event = eventAndProfile.first;
		UserEventProfile profile = eventAndProfile.second;
    	if (event == null) {
			return Pair.create(eventAndProfile, null);
    	} else {
    		URI logoUri;
    		Pod pod = event.getPod();
    		if(pod == null) {
	    		logoUri = event.getOrganizer().getLargeOrSmallAvatarURI();
    			if(logoUri == null) {
					return Pair.create(eventAndProfile, null);
    			}
    		} else {
	    		logoUri = pod.getLogoURI();
    			if(logoUri == null) {
					return Pair.create(eventAndProfile, null);
    			}
    		}
        	Uri imageUri = Uri.parse(logoUri.toASCIIString());
        	if (imageUri == null) {
				return Pair.create(eventAndProfile, null);
        	} else {
	        	// Fresco's image pipeline must be initialized before getImagePipeline is called,
	        	// so this runs before each fetch.
	        	CaldaroApplication.initFresco();
   				// The resize options ask the pipeline to downsample the logo toward 144 by 144
   				// pixels, rather than decoding it at full size.
   				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
   						.setResizeOptions(new ResizeOptions(144, 144))
						 .build();
	        	DataSource<CloseableReference<CloseableImage>> dataSource =
	        	Fresco.getImagePipeline()
	        	.fetchDecodedImage(request, CaldaroApplication.getInstance().getApplicationContext());
	        	return Pair.create(eventAndProfile, dataSource);
        	}
        }
	}
}
