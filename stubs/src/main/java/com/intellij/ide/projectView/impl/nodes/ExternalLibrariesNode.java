// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.projectView.impl.nodes;

/** Stand-in for com.intellij.ide.projectView.impl.nodes.ExternalLibrariesNode: only what this project calls, see stubs/README.md. */
public class ExternalLibrariesNode {
}
