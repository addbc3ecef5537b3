/*
 * Draws a vertical timeline behind a LinearLayout's children. A line runs between the first and
 * last child, and each child gets a triangle pointing at it and a ring-shaped dot on the line.
 * Every size comes from dimension resources read once in init. A single Paint is recoloured before
 * each shape is drawn.
 */
package de.peldelia.postmobil.shipments.details.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.peldelia.postmobil.shipments.ShipmentResources;

public class IndicatorLinearLayout extends LinearLayout {

    /**
     * Shared by every draw step; since its colour is reset before each shape, the order of
     * setColor and draw calls matters.
     */
    Paint paint;
    IndicatorTriangle triangle;
    private int lineStartX;
    private int triangleStartX;
    private int innerRadius;
    private int outerRadius;

    public IndicatorLinearLayout(Context context) {
        super(context);
        init();
    }

    public IndicatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndicatorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // View groups skip onDraw by default; without this call no indicator would appear.
        setWillNotDraw(false);
        int strokeWidth = getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_stroke_width);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);

        outerRadius = getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_radius_outer_circle);
        lineStartX = getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_line_x_start);
        triangleStartX = getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_triangle_x_start);
        innerRadius = getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_radius_inner_circle);

        // The tip sits at triangleStartX, and the centre y starts at 0 and is moved to each
        // child's centre while drawing.
        triangle = new IndicatorTriangle(
                triangleStartX,
                0,
                getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_triangle_width),
                getResources().getDimensionPixelSize(ShipmentResources.dimen.se_details_progress_triangle_height),
                ContextCompat.getColor(getContext(), ShipmentResources.color.color_primary)
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        // Triangles and dots are drawn after the line so they cover it.
        for (int i = 0; i < getChildCount(); i++) {
            drawTriangle(getChildAt(i), canvas);
            drawDot(getChildAt(i), canvas);
        }
    }

    private void drawTriangle(View child, Canvas canvas) {
        triangle.setCenterY(child.getTop() + child.getHeight() / 2);
        paint.setColor(triangle.getColor());
        canvas.drawPath(triangle.buildPath(), paint);
    }

    private void drawLine(Canvas canvas) {
        // With zero or one child no line is drawn, but dots and triangles still are.
        if (getChildCount() < 2)
            return;

        paint.setColor(triangle.getColor());
        // Example: a first child 60 px tall gives startY 30; a 400 px tall layout whose last child
        // is 80 px tall gives endY 360.
        int startY = getChildAt(0).getHeight() / 2;
        View lastChild = getChildAt(getChildCount() - 1);
        int endY = getHeight() - lastChild.getHeight() / 2;
        canvas.drawLine(lineStartX, startY, lineStartX, endY, paint);
    }

    private void drawDot(View child, Canvas canvas) {
        int centerY = child.getTop() + child.getHeight() / 2;
        paint.setColor(triangle.getColor());
        // The outer circle uses the triangle colour and the white inner circle is painted over it,
        // leaving a ring outerRadius minus innerRadius thick.
        canvas.drawCircle(lineStartX, centerY, outerRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(lineStartX, centerY, innerRadius, paint);
    }
}
