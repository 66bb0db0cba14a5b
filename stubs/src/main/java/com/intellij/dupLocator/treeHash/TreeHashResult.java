// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.dupLocator.treeHash;

/** Stand-in for com.intellij.dupLocator.treeHash.TreeHashResult: only what this project calls, see stubs/README.md. */
public class TreeHashResult {
}
