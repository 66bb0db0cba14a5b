package com.intellij.xml.breadcrumbs;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.xml.breadcrumbs.BreadcrumbsInfoProvider: the breadcrumbs of a language's elements around the caret. */
public abstract class BreadcrumbsInfoProvider {
  public abstract Language[] getLanguages();

  public abstract boolean acceptElement(PsiElement element);

  public abstract String getElementInfo(PsiElement element);

  public abstract String getElementTooltip(PsiElement element);
}
