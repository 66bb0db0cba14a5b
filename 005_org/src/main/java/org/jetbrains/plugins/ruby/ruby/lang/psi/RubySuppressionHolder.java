package org.jetbrains.plugins.ruby.ruby.lang.psi;

/** Written from its callers in this project: only the members that they use. */
public interface RubySuppressionHolder extends com.intellij.psi.PsiElement {
}
