// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.folding;

/** Stand-in for com.intellij.lang.folding.FoldingDescriptor: only what this project calls, see stubs/README.md. */
public class FoldingDescriptor {
}
