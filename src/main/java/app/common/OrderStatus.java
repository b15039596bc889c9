/*
 * Maps server order state strings to four display statuses and resolves each status to a localized
 * label string. A true cancelled flag overrides any status; otherwise the listed server codes
 * group into the four statuses, and everything else falls back to preparing.
 */
package app.common;

import android.content.Context;

import com.fenlerel.R;

/**
 * Helper enum to hold order status.
 */

public enum OrderStatus {
    CANCELLED, PREPARING, IN_DELIVERY, DELIVERED;

    public static OrderStatus fromServerStatus(String status, Boolean cancelledOrder) {

        OrderStatus orderStatus = PREPARING;

        // A null flag counts as false, so ("COMPLETED", null) reaches the switch and gives
        // DELIVERED.
        if(cancelledOrder != null && cancelledOrder){
            return CANCELLED;
        } else if (status == null){
            return orderStatus;
        }

        // Matches are exact and case-sensitive; an unlisted code such as "delivered" stays
        // PREPARING.
        switch (status){
            case "DELIVERED":
            case "COMPLETED":
                orderStatus = DELIVERED;
                break;
            case "CANCELLED":
                orderStatus = CANCELLED;
                break;
            case "COLLECTING":
            case "COLLECTION_APPROVED":
            case "INVOICED":
            case "COLLECTED":
            case "CREATED":
            case "IN_POOL":
            case "NEW_PENDING":
            case "ASSIGNED_FOR_DELIVERY":
            case "WAITING_APPROVAL_FOR_DELIVERY":
            case "READY_FOR_DELIVERY":
                orderStatus = PREPARING;
                break;
            case "IN_DELIVERY":
                orderStatus = IN_DELIVERY;
                break;

        }
        return orderStatus;
    }

    public String getLabel(Context context) {
        return context.getResources().getString(this == CANCELLED
                ? R.string.cancelled
                : this == DELIVERED
                ? R.string.delivered
                : this == IN_DELIVERY
                ? R.string.in_delivery_status
                : this == PREPARING
                ? R.string.being_prepared
                : R.string.active);

    }
}
