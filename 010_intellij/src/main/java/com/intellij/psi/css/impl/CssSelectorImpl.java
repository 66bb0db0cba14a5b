package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.Specificity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** One selector: simple selectors and combinators. */
class CssSelectorImpl extends CssElementImpl implements CssSelector {
  CssSelectorImpl() {
    super(CssElementTypes.CSS_SELECTOR);
  }

  @NotNull
  public PsiElement[] getElements() {
    final List<PsiElement> result = new ArrayList<PsiElement>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (!(child instanceof PsiWhiteSpace) && child.getTextLength() > 0) result.add(child);
    }
    return result.toArray(new PsiElement[result.size()]);
  }

  @NotNull
  public CssSimpleSelector[] getSimpleSelectors() {
    return findChildrenOfClass(CssSimpleSelector.class);
  }

  @NotNull
  public Specificity getSpecificity() {
    int ids = 0;
    int classes = 0;
    int elements = 0;
    for (CssSimpleSelector simpleSelector : getSimpleSelectors()) {
      final String name = simpleSelector.getElementName();
      if (name.length() > 0 && !"*".equals(name)) elements++;
      for (CssSelectorSuffix suffix : simpleSelector.getSelectorSuffixes()) {
        if (suffix instanceof CssIdSelector) ids++;
        else if (suffix instanceof CssClass || suffix instanceof CssAttribute) classes++;
        else if (suffix instanceof CssPseudoElementImpl) elements++;
        else if (suffix instanceof CssPseudoClass) classes++;
      }
    }
    return new Specificity(ids, classes, elements);
  }
}
