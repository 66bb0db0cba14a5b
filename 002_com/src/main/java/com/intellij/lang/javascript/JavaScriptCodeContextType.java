/*
 * Decides whether a live template applies at a caret offset by finding the JavaScript language or
 * dialect of the code there.
 */
package com.intellij.lang.javascript;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Live templates' context: JavaScript code (or code of one of its dialects). */
public class JavaScriptCodeContextType extends TemplateContextType {
  public JavaScriptCodeContextType() {
    super("JAVA_SCRIPT", "JavaScript");
  }

  @Override
  public boolean isInContext(PsiFile file, int offset) {
    return getLanguage(file, offset) != null;
  }

  /**
   * The JavaScript language or dialect of the code at offset: the language of the element there (of the element
   * before it at the end of the file), or of the file when there is none; null when that is no JavaScript.
   */
  public static Language getLanguage(PsiFile file, int offset) {
    if (file == null) return null;
    PsiElement at = file.findElementAt(offset);
    // At the end of the file findElementAt finds nothing, so the element before is taken: in a
    // 3-character file, offset 3 falls back to offset 2; at offset 0 there is nothing before.
    if (at == null && offset > 0) at = file.findElementAt(offset - 1);
    Language language = at != null ? at.getLanguage() : file.getLanguage();
    // isKindOf also accepts the dialects, whose base language is JavaScript.
    return language != null && language.isKindOf(JavascriptLanguage.INSTANCE) ? language : null;
  }
}
