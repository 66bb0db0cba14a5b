// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.treeStructure;

/** Stand-in for com.intellij.ui.treeStructure.SimpleTreeBuilder: only what this project calls, see stubs/README.md. */
public class SimpleTreeBuilder {
}
