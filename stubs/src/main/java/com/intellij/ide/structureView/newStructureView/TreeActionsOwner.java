// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.structureView.newStructureView;

/** Stand-in for com.intellij.ide.structureView.newStructureView.TreeActionsOwner: only what this project calls, see stubs/README.md. */
public class TreeActionsOwner {
}
