package com.intellij.uiDesigner.core;

import java.awt.Insets;

/** Stand-in for com.intellij.uiDesigner.core.GridLayoutManager: only what this project calls, see stubs/README.md. */
public class GridLayoutManager implements java.awt.LayoutManager2 {
  public void addLayoutComponent(java.awt.Component comp, Object constraints) { }
  public void addLayoutComponent(String name, java.awt.Component comp) { }
  public void removeLayoutComponent(java.awt.Component comp) { }
  public java.awt.Dimension maximumLayoutSize(java.awt.Container target) { return new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE); }
  public java.awt.Dimension preferredLayoutSize(java.awt.Container parent) { return new java.awt.Dimension(); }
  public java.awt.Dimension minimumLayoutSize(java.awt.Container parent) { return new java.awt.Dimension(); }
  public float getLayoutAlignmentX(java.awt.Container target) { return 0.5f; }
  public float getLayoutAlignmentY(java.awt.Container target) { return 0.5f; }
  public void invalidateLayout(java.awt.Container target) { }
  public void layoutContainer(java.awt.Container parent) { }
  public GridLayoutManager() {}
  public GridLayoutManager(int p0, int p1, Insets p2, int p3, int p4) {}
  public GridLayoutManager(int p0, int p1, Insets p2, int p3, int p4, boolean p5, boolean p6) {}
}
