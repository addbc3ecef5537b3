// Stand-in for the NeoReader barcode SDK's Decoder, its native decoding engine: no decoder runs here,
// the type is only held by ViewfinderView.
package de.norsalin.neoreadersdk;

public class Decoder {
}
