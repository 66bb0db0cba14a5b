// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl;

/** Stand-in for com.intellij.psi.impl.PsiTreeChangeEventImpl: only what this project calls, see stubs/README.md. */
public class PsiTreeChangeEventImpl {
}
