// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.util.treeView.smartTree;

/** Stand-in for com.intellij.ide.util.treeView.smartTree.TreeElement: only what this project calls, see stubs/README.md. */
public class TreeElement {
}
