/*
 * Carries an action type with a Bundle of extras and optional link query parameters, and can be
 * written into a Parcel so it can travel as an Intent extra. Every constructor leaves extras
 * non-null. Parcelling writes the type's ordinal, then the bundle, then the map, and the Parcel
 * constructor reads them back in that same order.
 */
package com.caldaro.android.azuki.deeplink;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * 通知タップ時などで、アプリ起動後に行うActionのデータを保持するクラス
 */
public class AppActionInfo implements Parcelable {

    public AppActionType actionType;
    //その他、ActionTypeに対応する情報を格納
    public Bundle extras;
    // The query parameters of the link that opened the app, for analytics
    private Map<String, String> urlParameters;


    public AppActionInfo(AppActionType actionType) {
        this(actionType, null);
    }


    public AppActionInfo(AppActionType actionType, Bundle extras) {
        // A null bundle becomes an empty one, so code that reads extras needs no null check.
        if(null == extras) {
            extras = new Bundle();
        }
        this.actionType = actionType;
        this.extras = extras;
    }

    public AppActionInfo(AppActionType actionType, Bundle extras, Map<String, String> urlParameters) {
        this(actionType, extras);
        this.urlParameters = urlParameters;
    }

    public Map<String, String> getUrlParameters() {
        return urlParameters;
    }

    //ログイン後にAction可能かどうか
    public boolean getWithLogin() {
        return actionType.requiresLogin();
    }



    // Parcelable
    protected AppActionInfo(Parcel in) {
        int tmpActionType = in.readInt();
        // -1 stands for a null type; any other value is an ordinal that indexes values().
        // Reordering the enum constants therefore changes what an already written parcel decodes
        // to. Ordinals differ from request codes (UNKNOWN is ordinal 0 but code -1), so fromCode
        // must not be used here.
        this.actionType = tmpActionType == -1 ? null : AppActionType.values()[tmpActionType];
        this.extras = in.readBundle();
        // Null when the object was built by one of the first two constructors.
        this.urlParameters = in.readHashMap(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
        dest.writeBundle(this.extras);
        dest.writeMap(this.urlParameters);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects from a parcel, for example when the
     * ACTION_INFO extra is read.
     */
    public static final Creator<AppActionInfo> CREATOR = new Creator<AppActionInfo>() {
        @Override
        public AppActionInfo createFromParcel(Parcel in) {
            return new AppActionInfo(in);
        }

        @Override
        public AppActionInfo[] newArray(int size) {
            return new AppActionInfo[size];
        }
    };

}
