/*
 * Maps a shipment's textual status code onto one of three DeliveryStatus groups. It keeps three
 * fixed string lists and checks a code against them in turn. The updateStatus method mutates the
 * given ShipmentItem in place and returns nothing, so callers read the result back from the item.
 */
package de.peldelia.postmobil.repository.status;

import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;

import java.util.Arrays;
import java.util.List;

class StatusCodeMapper {

    /**
     * Codes here set UNKNOWN. This list is checked first, so a code added both here and in a later
     * list ends up UNKNOWN.
     */
    private static final List<String> unknownStatusCodes = Arrays.asList(
            // UNKNOWN
            "NO_INFO",
            "POSTED_WRONG_DATE",
            "AMBIGUOUS",
            "ANNOUNCED",
            "MARBURG",
            "AMBIGUOUS_TELEGRAM");

    /**
     * Codes for items still moving, held or sent back, all of which set DELIVERY_PENDING. For
     * example, "IN_DELIVERY" or "HELD_BY_CUSTOMS" yields DELIVERY_PENDING.
     */
    private static final List<String> pendingStatusCodes = Arrays.asList(
            // DELIVERY PENDING
            "POSTED",
            "PASSED_LETTER_CENTER",
            "IP_CUSTOMS",
            "IN_DELIVERY",
            "NOTIFIED",
            "NOTIFIED_KEY_ACCOUNT",
            "NOTIFIED_PO_BOX",
            "SENT_BACK",
            "TO_BE_SENT_ABROAD",
            "TO_BE_SENT_ABROAD_PARTIALLY_COOP",
            "TO_BE_SENT_ABROAD_NO_COOP",
            "ARRIVED_IN_DESTINATION_COUNTRY",
            "ARRIVED_IN_DESTINATION_COUNTRY_PARTIALLY_COOP",
            "ARRIVED_IN_DESTINATION_COUNTRY_NO_COOP",
            "POSTED_MAIL_TERMINAL",
            "POSTED_ARRIVED",
            "HELD_BY_CUSTOMS",
            "DEPARTURE_FROM_INWARD_OE",
            "ARRIVAL_AT_OFFICE_OF_DELIVERY",
            "ARRIVED_TRANSIT",
            "DELIVERY_ATTEMPTED",
            "SENT_BACK_ABROAD",

            "IN_DELIVERY_PZA",
            "ISSUE_OF_A_REPLACEMENT_CERTIFICATE_PZA",
            "SENT_BACK_PZA",

            "IN_DELIVERY_PI",
            "ISSUE_OF_A_REPLACEMENT_CERTIFICATE_PI",
            "DEFECT_IN_CERTIFICATE_PI",
            "CORRECTED_NEW_DELIVERY_PI",
            "NEW_POSTING_PI",
            "UNDELIVERED_PI",
            "NOTIFIED_PI",
            "SENT_BACK_REFUSED_PI",
            "SENT_BACK_MISC_PI",
            "IDENTIFIED",
            "QA",
            "IDENTIFIED_AFTER_QA",
            "SM_UNCURABLE_PI",

            "PASSED_LETTER_CENTER_SVW",
            "DELIVERY_SHIFTED_SVW",
            "DELIVERY_CANCELLED_SVW",
            "NOTIFIED_SVW",
            "REDIRECTED_SVW",
            "SENT_BACK_MISC_SVW",
            "SENT_BACK_REFUSED_SVW",
            "SENT_BACK_SVW",

            "ARRIVAL_AT_OUTWARD_OE_IPC",
            "DEPARTURE_FROM_OUTWARD_OE_IPC",
            "ARRIVAL_AT_INWARD_OE_IPC",
            "ITEM_PRESENTED_TO_IMPORT_CUSTOMS_IPC",
            "ITEM_RETURNED_FROM_IMPORT_CUSTOMS_IPC",
            "DEPARTURE_FROM_INWARD_OE_IPC",

            "IN_DELIVERY_TELEGRAM",
            "NOTIFIED_TELEGRAM",
            "SENT_BACK_REFUSED_TELEGRAMM",
            "ADDRESS_UNKNOWN_TELEGRAMM",
            "REDIRECTED_TELEGRAMM",

            "INITIATED",
            "HANDOVER_CUSTOMS",
            "REDIRECTED",
            "POSTED_SVW");

    /**
     * This group sets DELIVERED and also covers end states that are not a hand-over to the
     * recipient. For example, "RETURNED_TO_SENDER", "CONFIRMATION_PENDING" and "AMOUNT_TRANSFERED"
     * all yield DELIVERED.
     */
    private static final List<String> deliveredStatusCodes = Arrays.asList(
            // DELIVERED
            "DELIVERED",
            "DELIVERED_DATE_UNREADABLE",
            "DELIVERED_DATE_UNREADABLE_NO_RECIPIENT_SIGNATURE",
            "DELIVERED_PI",
            "FETCHED",
            "FETCHED_DATE_UNREADABLE",
            "FETCHED_DATE_UNREADABLE_NO_RECIPIENT_SIGNATURE",
            "CONFIRMED",
            "CONFIRMATION_PENDING",
            "FETCHED_PENDING_DELIVERY_CONFIRMATION",
            "RETURNED_TO_SENDER",
            "RETURNED_TO_SENDER_DATE_UNREADABLE",
            "RETURNED_TO_SENDER_DATE_UNREADABLE_NO_RECIPIENT_SIGNATURE",
            "CONFIRMED_BY_SENDER",
            "PAID_MAILMAN",
            "PAID_EPOS",
            "AMOUNT_TRANSFERED",

            "ZU_UNCURABLE_PZA",
            "DELIVERED_PZA_ZU_NOK_PZA",
            "DELIVERED_PZA_ZU_OK_PZA",
            "SM_CURED_PZA",
            "SM_CURABLE_PZA",
            "ZU_RECOMMITTAL_PZA",

            "FETCHED_NOTIFIED_PI",
            "FETCHED_NOTIFIED_SVW",
            "DELIVERED_SVW",

            "DELIVERED_TELEGRAM",
            "NOTIFIED_PACKSTATION",

            "FETCHED_ASP",
            "FETCHED_PACKSTATION");

    // Sets the delivery status from the item's status code; unlisted codes leave the status unchanged.
    static void updateStatus(ShipmentItem shipmentItem) {

        // A null item fails here with a NullPointerException. A null code matches no list, because
        // none of the lists contains null, so the status stays as it was.
        String statusCode = shipmentItem.getStatusCode();
        // Matching is exact and case-sensitive with a linear scan. For example, "delivered" in
        // lowercase matches nothing, while "DELIVERED" matches only in the third list.
        if (unknownStatusCodes.contains(statusCode)) {
            shipmentItem.setStatus(DeliveryStatus.UNKNOWN);
        } else if (pendingStatusCodes.contains(statusCode)) {
            shipmentItem.setStatus(DeliveryStatus.DELIVERY_PENDING);
        } else if (deliveredStatusCodes.contains(statusCode)) {
            shipmentItem.setStatus(DeliveryStatus.DELIVERED);
        }
    }
}
