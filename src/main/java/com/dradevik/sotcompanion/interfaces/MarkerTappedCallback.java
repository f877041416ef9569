package com.dradevik.sotcompanion.interfaces;

/**
 * Notified when a marker or the map itself is tapped.
 */
public interface MarkerTappedCallback {

    /**
     * Receives the tapped marker's type string and its markerRID value.
     */
    void markerTapped(String markerType, int markerRID);

    void mapTapped();
}
