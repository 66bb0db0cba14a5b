package com.intellij.codeInsight.navigation;

import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.navigation.MethodNavigationOffsetProvider: the stops of method up/down navigation in a file. */
public interface MethodNavigationOffsetProvider {
  /** Null when this provider does not handle the file. */
  int[] getMethodNavigationOffsets(PsiFile file, int caretOffset);
}
