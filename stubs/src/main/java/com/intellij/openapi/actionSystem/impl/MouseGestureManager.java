package com.intellij.openapi.actionSystem.impl;

/** Stand-in for com.intellij.openapi.actionSystem.impl.MouseGestureManager: trackpad gestures; the stand-in has no trackpad. */
public class MouseGestureManager {
  private static final MouseGestureManager ourInstance = new MouseGestureManager();

  public static MouseGestureManager getInstance() {
    return ourInstance;
  }

  public boolean hasTrackpad() {
    return false;
  }
}
