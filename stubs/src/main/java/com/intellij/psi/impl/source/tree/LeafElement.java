// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;

/** Stand-in for com.intellij.psi.impl.source.tree.LeafElement: only what this project calls, see stubs/README.md. */
public class LeafElement extends ASTNode {
}
