package de.peldelia.postmobil.sharedui.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that scales the image to fill the view, anchored at the top left, cutting off what overflows.
 */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        configureScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureScaleType();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        configureScaleType();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // update the matrix after a layout change.
        updateImageMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // needed to update the image matrix when the view bounds change.
        updateImageMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void configureScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Updates the current image matrix.
     */
    private void updateImageMatrix() {
        Drawable image = getDrawable();
        // Nothing to scale without a drawable; the matrix is left unchanged.
        if (image == null) {
            return;
        }
        Matrix matrix = getImageMatrix();

        // Padding is removed so the scale fits the content area, not the full view.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int imageWidth = image.getIntrinsicWidth();
        int imageHeight = image.getIntrinsicHeight();

        float scale;
        // Cross-multiplying compares aspect ratios without division; e.g. a 200x100 image in a
        // 100x100 view scales by height, 100/100 = 1.0, and overflows to the right.
        if (imageWidth * viewHeight > imageHeight * viewWidth) {
            scale = Double.valueOf(viewHeight / (double) imageHeight).floatValue();
        } else {
            scale = Double.valueOf(viewWidth / (double) imageWidth).floatValue();
        }
        // Only scale is set, with no translation, so the image stays anchored at top left.
        matrix.setScale(scale, scale);

        setImageMatrix(matrix);
    }

}
