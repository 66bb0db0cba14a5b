package com.intellij.psi.search;

import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.psi.search.PsiSearchScopeUtil: only what this project calls, see stubs/README.md. */
public class PsiSearchScopeUtil {
  public static boolean isInScope(GlobalSearchScope p0, PsiElement p1) { return isInScope((SearchScope)p0, p1); }
  /** Whether element lies in scope (checked by file for a global scope; any other scope takes it). */
  public static boolean isInScope(SearchScope scope, PsiElement element) {
    if (scope instanceof GlobalSearchScope) {
      final com.intellij.psi.PsiFile file = element.getContainingFile();
      final com.intellij.openapi.vfs.VirtualFile virtualFile = file == null ? null : file.getVirtualFile();
      return virtualFile == null || ((GlobalSearchScope)scope).contains(virtualFile);
    }
    // Any non-global scope accepts the element here, where IntelliJ checks a local scope's own
    // elements.
    return true;
  }
}
