// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.meta;

/** Stand-in for com.intellij.psi.meta.PsiMetaOwner: only what this project calls, see stubs/README.md. */
public interface PsiMetaOwner {
}
