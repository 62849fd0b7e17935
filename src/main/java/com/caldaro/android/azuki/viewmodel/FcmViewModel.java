/*
 * Turns the string extras of a push message bundle into an AppActionInfo. parseAppActionInfo reads
 * the numeric type under azuki-aps-type and picks an AppActionType by it. It builds the action's
 * bundle with buildEventBundle or, for type 32, buildPodEventBundle, and adds a campaign id when
 * one is present. It returns null when the data is null, the type is missing or unmatched, or no
 * bundle could be built.
 */
package com.caldaro.android.azuki.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.caldaro.android.azuki.deeplink.AppActionInfo;
import com.caldaro.android.azuki.deeplink.AppActionType;

public class FcmViewModel extends ViewModel {

    /**
     * Returns null when no event id is present. Otherwise the bundle holds the raw type string,
     * the parsed event id and a fixed feature tag; a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    private Bundle buildEventBundle(Bundle data, String notificationType) {
        String eventIdStr = data.getString("azuki-event-id", "");
        if (!eventIdStr.equals("")) {
            Bundle bundle = new Bundle();
            int actionData = Integer.parseInt(eventIdStr);
            bundle.putString("NOTIFICATION_TYPE", notificationType);
            bundle.putInt("EVENT_ID", actionData);
            bundle.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
            return bundle;
        }
        return null;
    }

    /**
     * Both ids must parse to values above 0, and a missing id stays 0; for example, event 7 with
     * no pod id yields null.
     */
    private Bundle buildPodEventBundle(Bundle data, String notificationType) {
        String eventIdStr = data.getString("azuki-event-id", "");
        String podIdStr = data.getString("azuki-pod-id", "");

        int eventId = 0;
        int podId = 0;
        if (!eventIdStr.equals("")) {
            eventId = Integer.parseInt(eventIdStr);
        }
        if (!podIdStr.equals("")) {
            podId = Integer.parseInt(podIdStr);
        }

        if (podId > 0 && eventId > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("NOTIFICATION_TYPE", notificationType);
            bundle.putInt("EVENT_ID", eventId);
            bundle.putInt("POD_ID", podId);
            bundle.putString("PLATFORM_FEATURE_TAG", "pf-app-push");
            return bundle;
        }
        return null;
    }

    public AppActionInfo parseAppActionInfo(Bundle data) {
        if (data != null) {
            AppActionType appActionType = null;
            Bundle bundle = null;
            String pushType = data.getString("azuki-aps-type", "");
            String campaignId = data.getString("azuki-campaign-id", "");

            if (!pushType.equals("")) {
                // Integer.parseInt throws NumberFormatException for a non-numeric type, and this
                // method does not catch it.
                int apsType = Integer.parseInt(pushType);
                switch (apsType) {
                    case 2:
                        bundle = buildEventBundle(data, pushType);
                        appActionType = AppActionType.OPEN_EVENT_ON_MY_TICKETS;
                        break;
                    case 8:
                        bundle = buildEventBundle(data, pushType);
                        appActionType = AppActionType.OPEN_EVENT_WITH_LOGIN;
                        break;
                    case 16:
                        bundle = buildEventBundle(data, pushType);
                        appActionType = AppActionType.OPEN_RECOMMENDED_EVENTS;
                        if (bundle != null) {
                            appActionType = AppActionType.OPEN_EVENT_WITH_LOGIN;
                        }
                        break;
                    case 32:
                        bundle = buildPodEventBundle(data, pushType);
                        appActionType = AppActionType.OPEN_EVENT_ON_FOLLOWING_POD;
                        break;
                    default:
                        break;
                }
                // Types without a case, and cases whose bundle came back null, fall through to the
                // null return.
                if (bundle != null) {
                    if (!campaignId.equals("")) {
                        bundle.putString("PUSH_CAMPAIGN_ID", campaignId);
                    }
                    return new AppActionInfo(appActionType, bundle);
                }
            }
        }
        return null;
    }
}
