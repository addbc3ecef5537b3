package de.peldelia.postmobil.shipments.details.widget;

import android.graphics.Path;

/**
 * Builds a basic triangle path.
 *
 * The triangle is defined by a tip, a width and a half height. The center axis of
 * the triangle is moved from within {@link IndicatorLinearLayout}.
 */
class IndicatorTriangle {

    private final int color;
    private final int halfHeight;
    private final int width;
    private int tipX;
    private int centerY;

    IndicatorTriangle(int tipX, int centerY, int width, int halfHeight, int color) {
        this.tipX = tipX;
        this.centerY = centerY;
        this.width = width;
        this.halfHeight = halfHeight;
        this.color = color;
    }

    /**
     * The tip is the base's left point at width to the left; the right side is a vertical edge,
     * e.g. tipX 30, width 10, halfHeight 6 gives points (20,y), (30,y-6), (30,y+6).
     */
    Path buildPath() {
        Path triangle = new Path();
        triangle.moveTo(tipX - width, centerY);
        triangle.lineTo(tipX, centerY - halfHeight);
        triangle.lineTo(tipX, centerY + halfHeight);
        return triangle;
    }

    public int getColor() {
        return color;
    }

    /**
     * The only mutable coordinate, so one triangle can be redrawn at each row.
     */
    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }
}
