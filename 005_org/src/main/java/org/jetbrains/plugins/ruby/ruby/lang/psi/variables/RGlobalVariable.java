package org.jetbrains.plugins.ruby.ruby.lang.psi.variables;

import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class RGlobalVariable implements PsiElement {
}
