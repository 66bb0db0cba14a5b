package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** "tag.class#id[attr]:pseudo": an optional element name and a suffix list. */
class CssSimpleSelectorImpl extends CssElementImpl implements CssSimpleSelector {
  CssSimpleSelectorImpl() {
    super(CssElementTypes.CSS_SIMPLE_SELECTOR);
  }

  @NotNull
  public String getElementName() {
    final ASTNode first = getFirstChildNode();
    if (first != null && (first.getElementType() == CssElementTypes.CSS_IDENT || first.getElementType() == CssElementTypes.CSS_ASTERISK)) {
      return first.getText();
    }
    return "";
  }

  public boolean isUniversalSelector() {
    return "*".equals(getElementName());
  }

  @NotNull
  public CssSelectorSuffix[] getSelectorSuffixes() {
    final List<CssSelectorSuffix> result = new ArrayList<CssSelectorSuffix>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssSelectorSuffixListImpl) {
        for (PsiElement suffix = child.getFirstChild(); suffix != null; suffix = suffix.getNextSibling()) {
          if (suffix instanceof CssSelectorSuffix) result.add((CssSelectorSuffix)suffix);
        }
      }
    }
    return result.toArray(new CssSelectorSuffix[result.size()]);
  }
}
