// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.treeStructure.treetable;

/** Stand-in for com.intellij.ui.treeStructure.treetable.TreeTableModel: only what this project calls, see stubs/README.md. */
public class TreeTableModel {
}
