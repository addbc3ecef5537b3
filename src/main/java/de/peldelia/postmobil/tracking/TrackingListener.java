/*
 * Receives each TrackingEvent that TrackerImpl builds, and its flush calls.
 */
package de.peldelia.postmobil.tracking;

interface TrackingListener {
    void handle(TrackingEvent event);
    void flush();
}
