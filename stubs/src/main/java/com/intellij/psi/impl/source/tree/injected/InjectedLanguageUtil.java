// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.tree.injected;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

/** Stand-in for com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil: only what this project calls, see stubs/README.md. */
public class InjectedLanguageUtil {
  public static PsiFile getTopLevelFile(PsiFile p0) { return null; }
  public static Editor getInjectedEditorForInjectedFile(Editor p0, PsiFile p1) { return null; }
  public static Editor getEditorForInjectedLanguageNoCommit(Editor p0, PsiFile p1) { return null; }
  public static void enumerate(PsiLanguageInjectionHost p0, PsiLanguageInjectionHost.InjectedPsiVisitor p1) { }
}
