package com.intellij.codeInsight.daemon.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.NavigatablePsiElement;
import javax.swing.ListCellRenderer;

/** Stand-in for com.intellij.codeInsight.daemon.impl.PsiElementListNavigator: navigates to one of several targets. */
public class PsiElementListNavigator {
  /** Navigates to the target when there is one; the stand-in shows no popup to choose among several. */
  public static void openTargets(Editor editor, NavigatablePsiElement[] targets, String title, String findUsagesTitle, ListCellRenderer listRenderer) {
    // title, findUsagesTitle and listRenderer go unused here.
    if (targets.length == 1) targets[0].navigate(true);
  }
}
