package com.intellij.psi.impl.source.tree.injected;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

/** Stand-in for com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtil: only what this project calls, see stubs/README.md. */
public class InjectedLanguageUtil {
  /** The file an element is in: the host's stand-in injects no languages, so that is the top level file. */
  public static PsiFile getTopLevelFile(com.intellij.psi.PsiElement element) { return element == null ? null : element.getContainingFile(); }
  /** Whether a host has injected language content: never, in the host's stand-in. */
  public static boolean hasInjections(PsiLanguageInjectionHost host) { return false; }
  /**
   * Always null here, whereas IntelliJ hands back the host editor it was given when the file is
   * not injected.
   */
  public static Editor getInjectedEditorForInjectedFile(Editor p0, PsiFile p1) { return null; }
  /**
   * Always null here, whereas IntelliJ returns the editor passed in when no injected fragment is
   * at the caret.
   */
  public static Editor getEditorForInjectedLanguageNoCommit(Editor p0, PsiFile p1) { return null; }
  /** The editor an injected-fragment editor is in: no languages are injected in the host's stand-in, so the editor itself. */
  public static Editor getTopLevelEditor(Editor editor) { return editor; }
  /** Visits the files injected into host: none, in the host's stand-in. */
  /**
   * The text of file from the start of startElement to the start of endElement (to the file's end when endElement is
   * null); no language is injected in the host's stand-in, so there is nothing to unescape.
   */
  public static String getUnescapedText(PsiFile file, com.intellij.psi.PsiElement startElement, com.intellij.psi.PsiElement endElement) {
    String text = file.getText();
    int start = startElement == null ? 0 : startElement.getTextRange().getStartOffset();
    int end = endElement == null ? text.length() : endElement.getTextRange().getStartOffset();
    return end < start ? "" : text.substring(start, end);
  }
  public static void enumerate(com.intellij.psi.PsiElement host, PsiLanguageInjectionHost.InjectedPsiVisitor visitor) { }
}
