package com.caldaro.android.Azuki;

/**
 * Each constant carries a code that fromCode maps back. Codes 1 to 21 equal the ordinals, but
 * Unknown has code -1 and ordinal 0, so code and ordinal are not interchangeable.
 */
public enum AppActionType {
    Unknown(-1), //不明（可能性ある値以外はこれに設定）

    OpenHomeWithLogin(1),
    OpenMyTickets(2),
    OpenProfile(3),
    OpenRecommendedEvents(4),
    OpenEventOnFollowingPod(5),
    OpenEventTicket(6),
    OpenMessageThread(7),
    OpenOffers(8),
    OpenEvent(9),
    OpenEventWithLogin(10),
    OpenPod(11),
    OpenPodWithLogin(12),
    WatchEvent(13),
    FollowPod(14),
    Contact(15),

    OpenGetTickets(16),
    GetOffer(17),
    OpenHome(18),
    OpenEventOnMyTickets(19),
    OpenSearchResults(20),
    OpenHomeWihSignin(21);



    private int code = -1;


    private AppActionType(int code) {
        this.code = code;
    }



    public int getCode() {
        return code;
    }

    /**
     * Any code outside 1 to 21, including -1 and 0, gives Unknown, never null. A new constant
     * needs its own case here or it comes back as Unknown.
     */
    public static AppActionType fromCode(int code) {
        switch(code) {
            case 1:
                return OpenHomeWithLogin;
            case 2:
                return OpenMyTickets;
            case 3:
                return OpenProfile;
            case 4:
                return OpenRecommendedEvents;
            case 5:
                return OpenEventOnFollowingPod;
            case 6:
                return OpenEventTicket;
            case 7:
                return OpenMessageThread;
            case 8:
                return OpenOffers;
            case 9:
                return OpenEvent;
            case 10:
                return OpenEventWithLogin;
            case 11:
                return OpenPod;
            case 12:
                return OpenPodWithLogin;
            case 13:
                return WatchEvent;
            case 14:
                return FollowPod;
            case 15:
                return Contact;
            case 16:
                return OpenGetTickets;
            case 17:
                return GetOffer;
            case 18:
                return OpenHome;
            case 19:
                return OpenEventOnMyTickets;
            case 20:
                return OpenSearchResults;
            case 21:
                return OpenHomeWihSignin;
            default:
                return Unknown;
        }
    }


    /**
     * Only OpenEvent, OpenPod, OpenHome, OpenSearchResults, OpenHomeWihSignin and Unknown return
     * false. Every other constant returns true, and callers then check for a signed-in user before
     * acting.
     */
    public boolean requiresLogin() {
        switch(this) {
            case OpenHomeWithLogin:
            case OpenMyTickets:
            case OpenProfile:
            case OpenRecommendedEvents:
            case OpenEventOnFollowingPod:
            case OpenEventTicket:
            case OpenMessageThread:
            case OpenOffers:
            case OpenEventWithLogin:
            case OpenPodWithLogin:
            case WatchEvent:
            case FollowPod:
            case Contact:
            case OpenGetTickets:
            case GetOffer:
            case OpenEventOnMyTickets:
                return true;
            default:
                return false;
        }
    }
}
