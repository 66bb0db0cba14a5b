package com.intellij.uiDesigner.core;

/** Stand-in for com.intellij.uiDesigner.core.GridConstraints: only what this project calls, see stubs/README.md. */
public class GridConstraints {
  public static final int ANCHOR_CENTER = 0;
  public static final int FILL_BOTH = 3;
  public static final int SIZEPOLICY_CAN_SHRINK = 1;
  public static final int SIZEPOLICY_CAN_GROW = 2;
  public static final int FILL_VERTICAL = 2;
  public static final int SIZEPOLICY_WANT_GROW = 4;
  public static final int FILL_NONE = 0;
  public static final int FILL_HORIZONTAL = 1;
  public static final int ANCHOR_WEST = 8;
  public static final int SIZEPOLICY_FIXED = 0;
  public static final int ANCHOR_NORTHWEST = 9;
  public GridConstraints() {}
  public GridConstraints(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Object p8, Object p9, Object p10) {}
  public GridConstraints(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Object p8, Object p9, Object p10, int p11) {}
  public GridConstraints(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Object p8, Object p9, Object p10, int p11, boolean p12) {}
  public static final int ANCHOR_EAST = 4;
}
