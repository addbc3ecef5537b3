/*
 * A WebView whose four constructors each call the matching superclass constructor and then, on API
 * levels above 10, switch the view to a software layer so it is drawn without hardware
 * acceleration.
 */
package de.peldelia.postmobil_.gui.scanner;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class SoftwareWebView extends WebView {

    @TargetApi (Build.VERSION_CODES.HONEYCOMB)
    public SoftwareWebView (Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        // setLayerType and View.LAYER_TYPE_SOFTWARE exist from API level 11 on, which is exactly
        // what the > 10 test admits; older devices keep the default rendering.
        if(android.os.Build.VERSION.SDK_INT > 10) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    public SoftwareWebView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(android.os.Build.VERSION.SDK_INT > 10) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    public SoftwareWebView (Context context) {
        super(context);
        if(android.os.Build.VERSION.SDK_INT > 10) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
    public SoftwareWebView (Context context, AttributeSet attrs) {
        super(context, attrs);
        if(android.os.Build.VERSION.SDK_INT > 10) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
