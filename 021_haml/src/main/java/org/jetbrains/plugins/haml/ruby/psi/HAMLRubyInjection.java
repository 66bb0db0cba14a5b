package org.jetbrains.plugins.haml.ruby.psi;

import com.intellij.psi.PsiElement;

/** A piece of Ruby code in a HAML template, as an element of the HAML tree. */
public interface HAMLRubyInjection extends PsiElement {
}
