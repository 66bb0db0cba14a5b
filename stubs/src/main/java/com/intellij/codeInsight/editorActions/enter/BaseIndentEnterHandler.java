// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions.enter;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/** Stand-in for com.intellij.codeInsight.editorActions.enter.BaseIndentEnterHandler: only what this project calls, see stubs/README.md. */
public class BaseIndentEnterHandler {
  public BaseIndentEnterHandler() {}
  public BaseIndentEnterHandler(Language p0, TokenSet p1, IElementType p2, String p3, Object p4) {}
  protected String getNewIndent(PsiFile p0, Document p1, CharSequence p2) { return null; }
}
