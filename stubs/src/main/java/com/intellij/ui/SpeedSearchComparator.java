package com.intellij.ui;

/** Stand-in for com.intellij.ui.SpeedSearchComparator: whether a typed pattern matches an item's text. */
public class SpeedSearchComparator {
  /**
   * Kept but never read; IntelliJ's comparator has matching methods that use it.
   */
  private final boolean myShouldMatchFromTheBeginning;

  public SpeedSearchComparator() {
    this(true);
  }

  public SpeedSearchComparator(boolean shouldMatchFromTheBeginning) {
    myShouldMatchFromTheBeginning = shouldMatchFromTheBeginning;
  }


}
