package com.dradevik.sotcompanion.interfaces;

/**
 * Declared for PinView's storm callback field; it has no members.
 */
public interface StormApiCallBack {
}
