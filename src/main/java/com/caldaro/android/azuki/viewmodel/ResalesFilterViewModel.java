/*
 * Holds the resale-ticket filter state: a sort order, a ticket-count filter and a map of resale
 * tickets keyed by integer. Each selection can be picked by list index. The getters translate the
 * selections into string query values for sort field, direction and quantity, and each enum
 * supplies a string resource id for its label. Both selections are null until set, so resetFilters
 * or the setters must run before the value getters, whose switches throw on null.
 */
package com.caldaro.android.Azuki.viewmodel;

import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.Model.ResaleTicket;

import java.util.HashMap;

public class ResalesFilterViewModel extends ViewModel {

    public static enum SortType {
        PriceLowToHigh,
        PriceHighToLow,
        TicketIdAscending,
        TicketIdDecending;

        /**
         * Maps a picker position to a sort type; any index outside 0 to 3, such as -1, falls back
         * to PriceLowToHigh.
         */
        public static SortType fromIndex(int index) {
            switch (index) {
                case 0: return PriceLowToHigh;
                case 1: return PriceHighToLow;
                case 2: return TicketIdAscending;
                case 3: return TicketIdDecending;
            }
            return PriceLowToHigh;
        }

        /**
         * Returns the Android string resource id for the option's label; 0 is reached only if no
         * case matches.
         */
        public int getTitleStringId() {
            switch (this) {
                case PriceLowToHigh:
                    return 2131888487;
                case PriceHighToLow:
                    return 2131886645;
                case TicketIdAscending:
                    return 2131886194;
                case TicketIdDecending:
                    return 2131886531;
            }
            return 0;
        }
    }

    public static enum TicketAmountType {
        AnyAmount,
        OneTicket,
        TwoTickets,
        ThreeTickets,
        FourOrMoreTickets;

        /**
         * Indexes 0 to 4 follow declaration order; any other index gives AnyAmount.
         */
        public static TicketAmountType fromIndex(int index) {
            switch (index) {
                case 0: return AnyAmount;
                case 1: return OneTicket;
                case 2: return TwoTickets;
                case 3: return ThreeTickets;
                case 4: return FourOrMoreTickets;
            }
            return AnyAmount;
        }

        public int getTitleStringId() {
            switch(this) {
                case AnyAmount:
                    return 2131888662;
                case OneTicket:
                    return 2131888658;
                case TwoTickets:
                    return 2131888659;
                case ThreeTickets:
                    return 2131888660;
                case FourOrMoreTickets:
                    return 2131888661;

            }
            return 0;
        }
    }

    private TicketAmountType ticketAmountType;
    private SortType sortType;
    /**
     * The shown code only clears and exposes this map, so callers fill it through
     * getResaleTickets.
     */
    private HashMap<Integer, ResaleTicket> resaleTickets = new HashMap<>();

    public void clearResaleTickets() {
        this.resaleTickets.clear();
    }

    /**
     * Resets to ticket-id ascending and any amount, and also empties the ticket map.
     */
    public void resetFilters() {
        clearResaleTickets();
        this.setSortType(SortType.TicketIdAscending);
        this.setTicketAmountType(TicketAmountType.AnyAmount);
    }

    public HashMap<Integer, ResaleTicket> getResaleTickets() {
        return resaleTickets;
    }

    /**
     * Both price orders map to "price" and both id orders map to "seat"; getSortDirection supplies
     * the direction separately.
     */
    public String getSortBy() {
        switch (sortType) {
            case PriceLowToHigh:
            case PriceHighToLow:
                return "price";
            case TicketIdAscending:
            case TicketIdDecending:
                return "seat";
        }
        return "Unknown sort type";
    }

    public String getSortDirection() {
        switch (sortType) {
            case PriceLowToHigh:
                return "ascend";
            case PriceHighToLow:
                return "descend";
            case TicketIdAscending:
                return "ascend";
            case TicketIdDecending:
                return "descend";
        }
        return "Unknown sort type";
    }

    public SortType getSortType() {
        return sortType;
    }

    public TicketAmountType getTicketAmountType() {
        return ticketAmountType;
    }

    /**
     * AnyAmount gives "0", and FourOrMoreTickets gives "4".
     */
    public String getTicketAmountValue() {
        switch (ticketAmountType) {
            case AnyAmount:
                return "0";
            case OneTicket:
                return "1";
            case TwoTickets:
                return "2";
            case ThreeTickets:
                return "3";
            case FourOrMoreTickets:
                return "4";
        }
        return "Unknown quantity filter";
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public void setTicketAmountType(TicketAmountType ticketAmountType) {
        this.ticketAmountType = ticketAmountType;
    }
}
