// Stand-in for the host: the settings a duplicate search runs with.
package com.intellij.dupLocator;

/** Stand-in for com.intellij.dupLocator.DuplocatorState. */
public interface DuplocatorState {
  int getLowerBound();
  int getDiscardCost();
  DuplocatorSettingsEditor createEditor();
}
