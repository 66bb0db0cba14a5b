package com.intellij.execution.ui.layout;

/** Stand-in for com.intellij.execution.ui.layout.PlaceInGrid: where a tab goes in the run/debug layout. */
public enum PlaceInGrid {
  left, center, right, bottom
}
