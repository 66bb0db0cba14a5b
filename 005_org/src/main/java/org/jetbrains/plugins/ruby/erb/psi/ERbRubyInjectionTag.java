package org.jetbrains.plugins.ruby.erb.psi;

import com.intellij.psi.PsiElement;

/** An ERb tag with Ruby code in it (<% ... %>, <%= ... %>), as an element of the template tree. */
public interface ERbRubyInjectionTag extends PsiElement {
}
