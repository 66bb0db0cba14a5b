// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source;

/** Stand-in for com.intellij.psi.impl.source.LightPsiFileImpl: only what this project calls, see stubs/README.md. */
public class LightPsiFileImpl {
}
