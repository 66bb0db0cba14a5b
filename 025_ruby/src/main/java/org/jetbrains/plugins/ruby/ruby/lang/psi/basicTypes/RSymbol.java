package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;

/**
 * Show ruby symbol.
 * It is :name or :'name' or :"name" only at the same time.
 * Content always contains :. E.g.: ':name'
 */
public interface RSymbol extends RExpression, PsiNamedElement {
  String getName();

  /**
   * Never null; the content element keeps the leading colon, as in ':name'.
   */
  @NotNull PsiElement getContent();

  /**
   * @return string representation with :
   */
  String getValue();
}
