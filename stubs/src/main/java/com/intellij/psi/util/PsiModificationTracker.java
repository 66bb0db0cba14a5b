// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.util;

/** Stand-in for com.intellij.psi.util.PsiModificationTracker: only what this project calls, see stubs/README.md. */
public class PsiModificationTracker {
}
