package com.caldaro.android.azuki.deeplink;

/**
 * Each constant carries a code that fromCode maps back. Codes 1 to 23 equal the ordinals, but
 * UNKNOWN has code -1 and ordinal 0, so code and ordinal are not interchangeable.
 */
public enum AppActionType {
    UNKNOWN(-1), //不明（可能性ある値以外はこれに設定）

    OPEN_HOME_WITH_LOGIN(1),
    OPEN_MY_TICKETS(2),
    OPEN_PROFILE(3),
    OPEN_RECOMMENDED_EVENTS(4),
    OPEN_EVENT_ON_FOLLOWING_POD(5),
    OPEN_EVENT_TICKET(6),
    OPEN_MESSAGE_THREAD(7),
    OPEN_OFFERS(8),
    OPEN_EVENT(9),
    OPEN_EVENT_WITH_LOGIN(10),
    OPEN_POD(11),
    OPEN_POD_WITH_LOGIN(12),
    WATCH_EVENT(13),
    FOLLOW_POD(14),
    CONTACT(15),

    OPEN_GET_TICKETS(16),
    GET_OFFER(17),
    OPEN_HOME(18),
    OPEN_EVENT_ON_MY_TICKETS(19),
    OPEN_SEARCH_RESULTS(20),
    OPEN_HOME_WIH_SIGNIN(21),
    CLAIM_TRANSFER_TICKET(22),
    CLAIM_SELECTION_TICKET(23);



    private int requestCode = -1;


    private AppActionType(int requestCode) {
        this.requestCode = requestCode;
    }



    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Any code outside 1 to 23, including -1 and 0, gives UNKNOWN, never null. A new constant
     * needs its own case here or it comes back as UNKNOWN.
     */
    public static AppActionType fromCode(int code) {
        switch(code) {
            case 1:
                return OPEN_HOME_WITH_LOGIN;
            case 2:
                return OPEN_MY_TICKETS;
            case 3:
                return OPEN_PROFILE;
            case 4:
                return OPEN_RECOMMENDED_EVENTS;
            case 5:
                return OPEN_EVENT_ON_FOLLOWING_POD;
            case 6:
                return OPEN_EVENT_TICKET;
            case 7:
                return OPEN_MESSAGE_THREAD;
            case 8:
                return OPEN_OFFERS;
            case 9:
                return OPEN_EVENT;
            case 10:
                return OPEN_EVENT_WITH_LOGIN;
            case 11:
                return OPEN_POD;
            case 12:
                return OPEN_POD_WITH_LOGIN;
            case 13:
                return WATCH_EVENT;
            case 14:
                return FOLLOW_POD;
            case 15:
                return CONTACT;
            case 16:
                return OPEN_GET_TICKETS;
            case 17:
                return GET_OFFER;
            case 18:
                return OPEN_HOME;
            case 19:
                return OPEN_EVENT_ON_MY_TICKETS;
            case 20:
                return OPEN_SEARCH_RESULTS;
            case 21:
                return OPEN_HOME_WIH_SIGNIN;
            case 22:
                return CLAIM_TRANSFER_TICKET;
            case 23:
                return CLAIM_SELECTION_TICKET;
            default:
                return UNKNOWN;
        }
    }


    /**
     * Only OPEN_EVENT, OPEN_POD, OPEN_HOME, OPEN_SEARCH_RESULTS, OPEN_HOME_WIH_SIGNIN and UNKNOWN return
     * false. Every other constant returns true, and callers then check for a signed-in user before
     * acting.
     */
    public boolean requiresLogin() {
        switch(this) {
            case OPEN_HOME_WITH_LOGIN:
            case OPEN_MY_TICKETS:
            case OPEN_PROFILE:
            case OPEN_RECOMMENDED_EVENTS:
            case OPEN_EVENT_ON_FOLLOWING_POD:
            case OPEN_EVENT_TICKET:
            case OPEN_MESSAGE_THREAD:
            case OPEN_OFFERS:
            case OPEN_EVENT_WITH_LOGIN:
            case OPEN_POD_WITH_LOGIN:
            case WATCH_EVENT:
            case FOLLOW_POD:
            case CONTACT:
            case OPEN_GET_TICKETS:
            case GET_OFFER:
            case OPEN_EVENT_ON_MY_TICKETS:
            case CLAIM_TRANSFER_TICKET:
            case CLAIM_SELECTION_TICKET:
                return true;
            default:
                return false;
        }
    }
}
