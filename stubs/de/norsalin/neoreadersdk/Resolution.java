// Stand-in for the NeoReader barcode SDK's Resolution: the size of a camera picture (only held as a
// type by ViewfinderView here).
package de.norsalin.neoreadersdk;

public class Resolution {
}
