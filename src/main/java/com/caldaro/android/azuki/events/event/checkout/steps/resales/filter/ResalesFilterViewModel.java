/*
 * Holds the resale filter choices (sort order, selected ticket types and ticket amount) in a
 * ViewModel, so fragments that use the same ViewModelProvider owner share them. The two enums map
 * list positions to values through fromCode and supply title string resources. getSortBy,
 * getSortDirection and getTicketAmountValue turn the stored choices into plain strings.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales.filter;

import androidx.lifecycle.ViewModel;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.ResaleTicket;

import java.util.HashMap;

public class ResalesFilterViewModel extends ViewModel {
    /**
     * Null until set, and getSortBy and getSortDirection switch on it, so a value such as the one
     * from resetFilters must be set first.
     */
    private SortType sortType;
    /**
     * Keyed by ticket id; the map itself is handed out by getResaleTickets and changed in place by
     * callers.
     */
    private HashMap<Integer, ResaleTicket> resaleTickets = new HashMap<>();
    private TicketAmountType ticketAmountType;

    public enum SortType {
        PriceLowToHigh,
        PriceHighToLow,
        TicketIdAscending,
        TicketIdDecending;

        /**
         * Codes match declaration order; a code outside 0–3 falls through the default label to
         * PriceLowToHigh.
         */
        public static SortType fromCode(int code) {
            switch (code) {
                default:
                case 0:
                    return PriceLowToHigh;
                case 1:
                    return PriceHighToLow;
                case 2:
                    return TicketIdAscending;
                case 3:
                    return TicketIdDecending;
            }
        }

        public int getTitleStringId() {
            switch (this) {
                case PriceLowToHigh:
                    return R.string.lowest_to_highest_price;
                case PriceHighToLow:
                    return R.string.highest_to_lowest_price;
                case TicketIdAscending:
                    return R.string.ascending_ticket_id;
                case TicketIdDecending:
                    return R.string.descending_ticket_id;
                default:
                    return 0;
            }
        }
    }

    public enum TicketAmountType {
        AnyAmount,
        OneTicket,
        TwoTickets,
        ThreeTickets,
        FourOrMoreTickets;

        /**
         * Codes match declaration order; a code outside 0–4 falls through the default label to
         * AnyAmount.
         */
        public static TicketAmountType fromCode(int code) {
            switch (code) {
                default:
                case 0:
                    return AnyAmount;
                case 1:
                    return OneTicket;
                case 2:
                    return TwoTickets;
                case 3:
                    return ThreeTickets;
                case 4:
                    return FourOrMoreTickets;
            }
        }

        public int getTitleStringId() {
            switch (this) {
                case AnyAmount:
                    return R.string.quantity_null;
                case OneTicket:
                    return R.string.quantity_1;
                case TwoTickets:
                    return R.string.quantity_2;
                case ThreeTickets:
                    return R.string.quantity_3;
                case FourOrMoreTickets:
                    return R.string.quantity_4_or_more;
                default:
                    return 0;
            }
        }
    }

    public void clearResaleTickets() {
        resaleTickets.clear();
    }

    /**
     * Restores the defaults: no ticket types selected, ascending ticket id sort and any amount.
     */
    public void resetFilters() {
        this.clearResaleTickets();
        this.setSortType(SortType.TicketIdAscending);
        this.setTicketAmountType(TicketAmountType.AnyAmount);
    }

    public HashMap<Integer, ResaleTicket> getResaleTickets() {
        return resaleTickets;
    }

    /**
     * Both ticket id sorts map to "seat" and both price sorts to "price"; getSortDirection
     * supplies the direction, for example "descend" for PriceHighToLow.
     */
    public String getSortBy() {
        switch (this.sortType) {
            case TicketIdAscending:
            case TicketIdDecending:
                return "seat";
            case PriceLowToHigh:
            case PriceHighToLow:
                return "price";
            default:
                return "Unknown sort type";
        }
    }

    public String getSortDirection() {
        switch (this.sortType) {
            case TicketIdAscending:
            case PriceLowToHigh:
                return "ascend";
            case TicketIdDecending:
            case PriceHighToLow:
                return "descend";
            default:
                return "Unknown sort type";
        }
    }

    public SortType getSortType() {
        return sortType;
    }

    public TicketAmountType getTicketAmountType() {
        return ticketAmountType;
    }

    /**
     * Each amount becomes its count as a string; "4" stands for FourOrMoreTickets and "0" for
     * AnyAmount.
     */
    public String getTicketAmountValue() {
        switch(this.ticketAmountType) {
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
            default:
                return "Unknown quantity filter";
        }
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public void setTicketAmountType(TicketAmountType ticketAmountType) {
        this.ticketAmountType = ticketAmountType;
    }
}
