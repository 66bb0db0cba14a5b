// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.diff.impl.dir;

/** Stand-in for com.intellij.openapi.diff.impl.dir.DirDiffPanel: only what this project calls, see stubs/README.md. */
public class DirDiffPanel {
  public static final com.intellij.openapi.actionSystem.DataKey<javax.swing.JTable> DIR_DIFF_TABLE = com.intellij.openapi.actionSystem.DataKey.create("DirDiffTable");
}
