/*
 * Reads any HomeItem from a Parcel by peeking at the leading type code and handing the Parcel to
 * the creator of the matching subclass. The position is restored before dispatch, so each subclass
 * creator reads the type code itself and then its own fields. A code that is not listed yields
 * null.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class HomeItemCreator implements Parcelable.Creator {
    public Object[] newArray(int size) {
        return newHomeItemArray(size);
    }

    public Object createFromParcel(Parcel parcel) {
        return readHomeItem(parcel);
    }

    public HomeItem readHomeItem(Parcel parcel) {
        HomeItem homeItem;

        // peek at the item type, then rewind so the concrete creator reads it again
        int position = parcel.dataPosition();
        int homeItemType = parcel.readInt();

        // Without this rewind, the subclass creator would read its first field as the type code
        // and every later read would shift.
        parcel.setDataPosition(position);
        // The codes here must match what each subclass returns from getHomeItemType, not its view
        // type. For example, a HomeFeaturedEvents with three events is written as 300 and
        // dispatched here, even though its view type is 303.
        switch (homeItemType) {
        case 0:
        case 2:
        case 3:
        case 4:
        case 5:
        {
            homeItem = (HomeItem) HomeEvent.CREATOR.createFromParcel(parcel);
            break;
        }
        case 200:
        case 500:
        {
            homeItem = (HomeItem) HomeEvents.CREATOR.createFromParcel(parcel);
            break;
        }
        case 300:
        {
            homeItem = (HomeItem) HomeFeaturedEvents.CREATOR.createFromParcel(parcel);
            break;
        }
        case 400:
        {
            homeItem = (HomeItem) HomeRecommendedEvents.CREATOR.createFromParcel(parcel);
            break;
        }
        case 450:
        {
            homeItem = (HomeItem) HomeRecommendedPods.CREATOR.createFromParcel(parcel);
            break;
        }
        case 7:
        {
            homeItem = (HomeItem) HomeUnlockableContent.CREATOR.createFromParcel(parcel);
            break;
        }
        case 700:
        {
            homeItem = (HomeItem) HomeUnlockableContents.CREATOR.createFromParcel(parcel);
            break;
        }
        case 1:
        {
            homeItem = (HomeItem) HomeTicket.CREATOR.createFromParcel(parcel);
            break;
        }
        case 100:
        {
            homeItem = (HomeItem) HomeTickets.CREATOR.createFromParcel(parcel);
            break;
        }
        case 1001:
        {
            homeItem = (HomeItem) HomeBannerLogin.CREATOR.createFromParcel(parcel);
            break;
        }
        case 1501:
        {
            homeItem = (HomeItem) HomeSearchMap.CREATOR.createFromParcel(parcel);
            break;
        }
        case 1502:
        {
            homeItem = (HomeItem) HomeSearchTags.CREATOR.createFromParcel(parcel);
            break;
        }
        case 1503:
        {
            homeItem = (HomeItem) HomeSearchTagEvents.CREATOR.createFromParcel(parcel);
            break;
        }
        // An unrecognised code returns null and leaves the Parcel positioned at the type code, so
        // none of that item is consumed.
        default:
        {
            homeItem = null;
            break;
        }
        }

        return homeItem;
    }

    public HomeItem[] newHomeItemArray(int size) {
        return new HomeItem[size];
    }
}
