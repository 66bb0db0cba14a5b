package com.intellij.lang.javascript.search;

import com.intellij.lang.javascript.flex.JSQualifiedNamedElementRenderer;
import com.intellij.psi.PsiElement;

/** How the JavaScript targets of a "go to" are shown. */
public class JSGotoTargetRendererProvider {
  /** Classes and functions, by name with their package or class. */
  public static class JSClassListCellRenderer extends JSQualifiedNamedElementRenderer<PsiElement> {
  }
}
