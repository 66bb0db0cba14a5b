// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.impl;

/** Stand-in for com.intellij.lang.impl.PsiBuilderImpl: only what this project calls, see stubs/README.md. */
public class PsiBuilderImpl {
}
