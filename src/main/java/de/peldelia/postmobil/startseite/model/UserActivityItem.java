/*
 * Turns a stored user activity into the display data a list row needs: an id, a title, a subtitle
 * and an icon name. The constructor switches on the activity type and casts the attached object to
 * the matching class, so a product, shipment or location each fill the fields their own way; other
 * types leave them null. Adapters read the title, subtitle and icon name, while navigation uses
 * the id and its split parts.
 */
package de.peldelia.postmobil.startseite.model;

import android.content.Context;

import de.peldelia.postmobil.repository.fachklassen.PostFinderItem;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.UserActivity;
import de.peldelia.postmobil.repository.fachklassen.UserActivityType;
import de.peldelia.postmobil.startseite.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserActivityItem {
    private final UserActivityType type;
    private String id;
    private String title;
    private String iconName = null;
    private String subtitle;

    public UserActivityItem(UserActivity dto, Context context) {
        type = dto.getUserActivityType();
        Object userActivityObject = dto.getObject();
        // The cast in each branch assumes the object matches the type; a mismatch throws
        // ClassCastException.
        switch (type) {
            case BASISPRODUKT:
                initFromProduct((Product) userActivityObject, context);
                break;
            case SHIPMENTITEM:
                initFromShipmentItem((ShipmentItem) userActivityObject, context);
                break;
            case POSTFINDERITEM:
                initFromPostFinderItem((PostFinderItem) userActivityObject);
                break;
            default:
                break;
        }
    }

    /**
     * Maps user activities to items, in their order; the history and the home screen's recent
     * activities both show them this way.
     */
    public static List<UserActivityItem> fromUserActivities(List<UserActivity> dtos, Context context) {
        List<UserActivityItem> userActivityItems = new ArrayList<>();
        for (UserActivity item : dtos) {
            userActivityItems.add(new UserActivityItem(item, context));
        }
        return userActivityItems;
    }

    public String getId() {
        return id;
    }

    public String[] getIdParts() {
        // Splits a location id such as "123#X" into ["123", "X"]. Ids without a "#" come back as
        // one part, and a null id throws.
        return getId().split("#");
    }

    public UserActivityType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconName(boolean isLocationItem) {
        if (isLocationItem) {
            // Location rows request the "-bg" variant, so an icon name "abc" becomes "abc-bg"; a
            // null name yields "null-bg".
            return iconName + "-bg";
        } else {
            return iconName;
        }
    }

    private void initFromProduct(Product product, Context context) {
        this.id = product.getId();
        this.title = product.getTitle();
        this.subtitle = formatMeasures(product, context);
        this.iconName = product.getIcon();
    }

    private String formatMeasures(final Product product, final Context context) {
        // Each size is shifted one decimal place left and printed in German style with exactly one
        // fraction digit and at least one integer digit, so 355 becomes "35,5" and 5 becomes
        // "0,5".
        NumberFormat format = NumberFormat.getNumberInstance(Locale.GERMANY);
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        format.setMinimumIntegerDigits(1);
        String length = format.format(new BigDecimal(product.getMaxLength()).movePointLeft(1));
        String width = format.format(new BigDecimal(product.getMaxWidth()).movePointLeft(1));
        String height = format.format(new BigDecimal(product.getMaxHeight()).movePointLeft(1));
        return context.getString(R.string.sl_productMeasures, length, width, height);
    }

    private void initFromPostFinderItem(PostFinderItem postFinderItem) {
        // The "#" separator lets the navigator later split this back into the numeric location id
        // and the type.
        this.id = postFinderItem.getId() + "#" + postFinderItem.getType();
        // String.valueOf turns a missing title or address into the text "null".
        this.title = String.valueOf(postFinderItem.getTitle());
        this.subtitle = String.valueOf(postFinderItem.getAddress());
        this.iconName = postFinderItem.getImageID();
    }

    private void initFromShipmentItem(ShipmentItem shipmentItem, Context context) {
        this.id = String.valueOf(shipmentItem.getId());
        this.title = shipmentItem.getShipmentID();
        // Statuses outside these three leave the subtitle null.
        switch (shipmentItem.getStatus()) {
            case UNKNOWN:
                this.subtitle = context.getString(R.string.sl_shipmentStatusUnknown);
                break;
            case DELIVERED:
                this.subtitle = context.getString(R.string.sl_shipmentStatusDelivered);
                break;
            case DELIVERY_PENDING:
                this.subtitle = context.getString(R.string.sl_shipmentStatusDeliveryPending);
                break;
            default:
                break;
        }
        // Stored as text so the adapter can match it against ShipmentType constants to pick a
        // local icon.
        this.iconName = String.valueOf(shipmentItem.getType());
    }
}
