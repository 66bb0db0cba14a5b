package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssClass;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssPseudoClass;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.css.CssSimpleSelector;
import com.intellij.psi.css.Specificity;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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

  public boolean isMatch(@NotNull XmlTag tag, @Nullable CssResolver resolver, @Nullable String pseudoElement) {
    final PsiElement[] elements = getElements();
    int i = elements.length - 1;
    if (i < 0 || !(elements[i] instanceof CssSimpleSelector) || !matches((CssSimpleSelector)elements[i], tag)) return false;
    XmlTag current = tag;
    while (--i >= 0) {
      String combinator = " ";
      if (!(elements[i] instanceof CssSimpleSelector)) {
        combinator = elements[i].getText().trim();
        if (--i < 0) return false;
      }
      if (!(elements[i] instanceof CssSimpleSelector)) return false;
      final CssSimpleSelector simple = (CssSimpleSelector)elements[i];
      XmlTag next = null;
      if (">".equals(combinator)) {
        next = current.getParentTag();
        if (next != null && !matches(simple, next)) next = null;
      }
      else if ("+".equals(combinator)) {
        next = previousTag(current);
        if (next != null && !matches(simple, next)) next = null;
      }
      else if ("~".equals(combinator)) {
        for (next = previousTag(current); next != null && !matches(simple, next); next = previousTag(next)) ;
      }
      else {
        for (next = current.getParentTag(); next != null && !matches(simple, next); next = next.getParentTag()) ;
      }
      if (next == null) return false;
      current = next;
    }
    return true;
  }

  @Nullable
  private static XmlTag previousTag(XmlTag tag) {
    for (PsiElement e = tag.getPrevSibling(); e != null; e = e.getPrevSibling()) {
      if (e instanceof XmlTag) return (XmlTag)e;
    }
    return null;
  }

  private static boolean matches(CssSimpleSelector simple, XmlTag tag) {
    final String name = simple.getElementName();
    if (name.length() > 0 && !"*".equals(name) && !name.equalsIgnoreCase(tag.getLocalName())) return false;
    for (CssSelectorSuffix suffix : simple.getSelectorSuffixes()) {
      final String suffixName = suffix.getName();
      if (suffix instanceof CssClass) {
        final String classes = tag.getAttributeValue("class");
        if (classes == null || !Arrays.asList(classes.trim().split("\\s+")).contains(suffixName)) return false;
      }
      else if (suffix instanceof CssIdSelector) {
        if (suffixName == null || !suffixName.equals(tag.getAttributeValue("id"))) return false;
      }
      else if (suffix instanceof CssAttribute) {
        final String value = suffixName == null ? null : tag.getAttributeValue(suffixName);
        if (value == null) return false;
        final CssAttributeRSide rSide = ((CssAttribute)suffix).getRSide();
        if (rSide != null && rSide.getValue() != null && !rSide.getValue().equals(value)) return false;
      }
    }
    return true;
  }
}
