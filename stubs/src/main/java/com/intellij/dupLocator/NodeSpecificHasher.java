// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator;

import com.intellij.dupLocator.treeHash.AbstractTreeHasher;

/** Stand-in for com.intellij.dupLocator.NodeSpecificHasher: only what this project calls, see stubs/README.md. */
public class NodeSpecificHasher {
}
