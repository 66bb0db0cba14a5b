package com.intellij.navigation;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;

/** Stand-in for com.intellij.navigation.GotoRelatedProvider: the items related to an element (gotoRelatedProvider extensions). */
public abstract class GotoRelatedProvider {
  public List<? extends GotoRelatedItem> getItems(PsiElement psiElement) {
    return Collections.emptyList();
  }

  public List<? extends GotoRelatedItem> getItems(DataContext context) {
    return Collections.emptyList();
  }
}
