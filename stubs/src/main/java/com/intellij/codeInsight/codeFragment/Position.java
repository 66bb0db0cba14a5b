// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.codeFragment;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.codeInsight.codeFragment.Position: only what this project calls, see stubs/README.md. */
public class Position implements PsiElement {
}
