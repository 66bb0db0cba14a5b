// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.uiDesigner.core;

/** Stand-in for com.intellij.uiDesigner.core.GridConstraints: only what this project calls, see stubs/README.md. */
public class GridConstraints {
  public static final Object ANCHOR_CENTER = null;
  public static final Object FILL_BOTH = null;
  public static final Object SIZEPOLICY_CAN_SHRINK = null;
  public static final Object SIZEPOLICY_CAN_GROW = null;
  public static final Object FILL_VERTICAL = null;
  public static final Object SIZEPOLICY_WANT_GROW = null;
  public static final Object FILL_NONE = null;
  public static final Object FILL_HORIZONTAL = null;
  public static final Object ANCHOR_WEST = null;
  public static final Object SIZEPOLICY_FIXED = null;
  public static final Object ANCHOR_NORTHWEST = null;
  public GridConstraints() {}
  public GridConstraints(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Object p8, Object p9, Object p10) {}
  public GridConstraints(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Object p8, Object p9, Object p10, int p11) {}
}
