/*
 * Offers a JavaScript intention only on an element that can be edited and whose language is
 * JavaScript or a kind of it.
 */
package com.intellij.lang.javascript.intentions;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.lang.Language;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** Base of the JavaScript intentions: an intention on a writable JavaScript element at the caret. */
public abstract class JavaScriptIntention extends PsiElementBaseIntentionAction {
  @Override
  public boolean isAvailable(Project project, Editor editor, PsiElement element) {
    if (element == null || !element.isWritable()) return false;
    Language language = element.getLanguage();
    // isKindOf also accepts languages derived from JavaScript, so dialects pass this check; a null
    // language does not.
    return language != null && language.isKindOf(JavascriptLanguage.INSTANCE);
  }
}
