// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView;

import java.util.Comparator;

/** Stand-in for com.intellij.ide.util.treeView.AlphaComparator: only what this project calls, see stubs/README.md. */
public class AlphaComparator {
  /**
   * Null here, unlike the platform's shared comparator instance.
   */
  public static final Comparator INSTANCE = null;
}
