package com.intellij.ui;

/** Stand-in for com.intellij.ui.TreeSpeedSearch: only what this project calls, see stubs/README.md. */
public class TreeSpeedSearch {
  private final javax.swing.JTree myTree;
  /**
   * Only keeps the tree; IntelliJ's constructor also installs speed search on it.
   */
  public TreeSpeedSearch(javax.swing.JTree tree) { myTree = tree; }
  public javax.swing.JTree getComponent() { return myTree; }
}
