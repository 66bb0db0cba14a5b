// Stand-in for the host's com.intellij.codeInsight.unwrap.Unwrapper.
package com.intellij.codeInsight.unwrap;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.unwrap.Unwrapper: takes one kind of construct off, keeping its content. */
public interface Unwrapper {
  /** The option's text, e.g. "Unwrap 'if...'". */
  String getDescription(PsiElement e);

  /** Takes the construct off; gives the elements kept in its place. */
  List<PsiElement> unwrap(Editor editor, PsiElement element);
}
