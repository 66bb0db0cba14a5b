package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "name(terms)". */
class CssFunctionImpl extends CssElementImpl implements CssFunction {
  CssFunctionImpl() {
    super(CssElementTypes.CSS_FUNCTION);
  }

  public String getName() {
    final ASTNode name = findChildNodeOfType(CssElementTypes.CSS_FUNCTION_TOKEN);
    return name != null ? name.getText() : null;
  }

  @Nullable
  public CssTermList getTermList() {
    return findChildOfClass(CssTermList.class);
  }

  /** The references the registered reference contributors give the call (in Sass files, to the function it calls). */
  @NotNull
  public PsiReference[] getReferences() {
    return ReferenceProvidersRegistry.getReferencesFromProviders(this);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssFunction(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
