package com.dradevik.sotcompanion.interfaces;

/**
 * Notified when an island label on the map is tapped; selected tells whether it became selected.
 */
public interface IslandClickCallBack {

    void islandTapped(String islandName, boolean selected, boolean shortPress);
}
