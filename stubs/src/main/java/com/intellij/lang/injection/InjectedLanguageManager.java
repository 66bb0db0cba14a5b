package com.intellij.lang.injection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.lang.injection.InjectedLanguageManager: only what this project calls, see stubs/README.md. */
public class InjectedLanguageManager {
  private static final InjectedLanguageManager ourInstance = new InjectedLanguageManager();
  /**
   * Shares one instance across projects; the platform keeps one per project.
   */
  public static InjectedLanguageManager getInstance(Project p0) { return ourInstance; }
  /** The element a file is injected into: none, the host's stand-in injects no languages. */
  public com.intellij.psi.PsiLanguageInjectionHost getInjectionHost(PsiFile file) { return null; }
  /** The host an injected element lives in, or null for an element that is not injected (the stand-in injects nothing). */
  public com.intellij.psi.PsiLanguageInjectionHost getInjectionHost(com.intellij.psi.PsiElement element) { return null; }
  /** The files injected into host with their ranges: none, the host's stand-in injects no languages. */
  public java.util.List<com.intellij.openapi.util.Pair<com.intellij.psi.PsiElement, TextRange>> getInjectedPsiFiles(com.intellij.psi.PsiElement host) { return null; }
  /** The element of an injected file at offset in its host: none, the host's stand-in injects no languages. */
  public com.intellij.psi.PsiElement findInjectedElementAt(PsiFile file, int offset) { return null; }
  /**
   * Always null; the platform returns the range mapped into the host.
   */
  public <R> R injectedToHost(PsiFile p0, TextRange p1) { return null; }
}
