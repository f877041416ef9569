package com.dradevik.sotcompanion.interfaces;

/**
 * Notified by fetchDataFromFirebase when a downloaded data file has replaced the cached one.
 */
public interface FileUpdated {

    void markersUpdated();

    void islandsUpdated();

    void tradeRouteUpdated();
}
