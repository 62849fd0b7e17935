/*
 * Turns the fetched list into the pair that ShowNotificationAction consumes: the first item's
 * name, plus a started Fresco fetch of its sponsor avatar, or null when there is no usable avatar.
 * A null return means no notification at all. A null second element still leads to a notification
 * that uses the bundled icon.
 */
package com.caldaro.android.azuki.gcm;

import android.net.Uri;
import android.support.v4.util.Pair;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.azuki.CaldaroApplication;

import rx.functions.Func1;

import java.net.URI;
import java.util.ArrayList;

/**
 * Turns the unlocked content list into the content name and an optional 48×48 avatar fetch.
 */
class ContentUnlockedGCMHandler$SponsorAvatarFetchFunc implements Func1<ArrayList<UnlockableContent>, Pair<String, DataSource<CloseableReference<CloseableImage>>>> {
	
	final ContentUnlockedGCMHandler handler;
	
	ContentUnlockedGCMHandler$SponsorAvatarFetchFunc(ContentUnlockedGCMHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public Pair<String, DataSource<CloseableReference<CloseableImage>>> call(ArrayList<UnlockableContent> contents) {
		// Only the first item is used; a null or empty list returns null so no notification
		// follows.
		if(contents!=null&&contents.size()>0){
			UnlockableContent content = contents.get(0);
			if (content == null) {
				// A null first item still yields a notification, with null text and the default
				// image.
				return Pair.create(null, null);
			} else {
				// The name may be null; it is passed on unchanged as the notification text.
				String title = content.getName();
				URI url = content.getSponsorAvatar();
				// An avatar without a host, such as a relative "/a.png", counts as no image.
				if(url == null ||  url.getHost() == null || url.getHost().length()<=0) {
					return Pair.create(title, null);
		        } else {
		        	// toASCIIString percent-encodes any non-ASCII characters, so Uri.parse
		        	// receives a plain ASCII string.
		        	Uri imageUri = Uri.parse(url.toASCIIString());
		        	if (imageUri == null) {
						return Pair.create(title, null);
		        	} else {
			        	// Fresco must be initialised before getImagePipeline is called.
			        	CaldaroApplication.initializeFresco();
		   				// The 48×48 resize option lets the decoder downsample a large avatar to
		   				// about icon size instead of decoding it at full resolution.
		   				ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
		   						.setResizeOptions(new ResizeOptions(48, 48))
								.build();
			        	// fetchDecodedImage starts the fetch right away; the result is only
			        	// delivered once ShowNotificationAction subscribes to this data source.
			        	DataSource<CloseableReference<CloseableImage>> dataSource =
			        	Fresco.getImagePipeline()
			        	.fetchDecodedImage(request, CaldaroApplication.getInstance().getApplicationContext());
			        	return Pair.create(title, dataSource);
		        	}
		        }
			}
		}
		// Also reached for a null or empty list.
		return null;
	}
}
