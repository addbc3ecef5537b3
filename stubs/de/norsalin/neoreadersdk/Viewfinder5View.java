// Stand-in for the NeoReader barcode SDK's viewfinder view for API levels below 14: the same
// stand-in as Viewfinder14View (see there).
package de.norsalin.neoreadersdk;

import android.content.Context;

public class Viewfinder5View extends Viewfinder14View {

    public Viewfinder5View(Context context) {
        super(context);
    }
}
