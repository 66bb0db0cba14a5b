package com.intellij.ui;

/** Stand-in for com.intellij.ui.ScrollPaneFactory: only what this project calls, see stubs/README.md. */
public class ScrollPaneFactory {
  public static javax.swing.JScrollPane createScrollPane() { return new javax.swing.JScrollPane(); }
  /**
   * Gives a plain JScrollPane here; IntelliJ's gives a JBScrollPane.
   */
  public static javax.swing.JScrollPane createScrollPane(java.awt.Component view) { return new javax.swing.JScrollPane(view); }
  public static javax.swing.JScrollPane createScrollPane(java.awt.Component view, int vsbPolicy, int hsbPolicy) { return new javax.swing.JScrollPane(view, vsbPolicy, hsbPolicy); }
}
