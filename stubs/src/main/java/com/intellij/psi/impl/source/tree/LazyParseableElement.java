// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.tree;

/** Stand-in for com.intellij.psi.impl.source.tree.LazyParseableElement: only what this project calls, see stubs/README.md. */
public class LazyParseableElement {
}
