package com.intellij.ui;

/** Stand-in for com.intellij.ui.TreeUIHelper: only what this project calls, see stubs/README.md. */
public class TreeUIHelper {
  private static final TreeUIHelper ourInstance = new TreeUIHelper();
  public static TreeUIHelper getInstance() { return ourInstance; }
  /**
   * Empty here; IntelliJ installs type-ahead speed search on the tree.
   */
  public void installTreeSpeedSearch(javax.swing.JTree tree) { }
}
