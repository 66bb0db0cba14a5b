/*
 * Treats a template context as active when JavaScriptCodeContextType.getLanguage reports
 * JavaScriptSupportLoader.ECMA_SCRIPT_L4 at the file offset; the constructor passes the id and
 * display name to TemplateContextType.
 */
package com.intellij.lang.javascript;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.psi.PsiFile;

/** Live templates' context: ActionScript (ECMAScript L4) code. */
public class ActionScriptCodeContextType extends TemplateContextType {
  public ActionScriptCodeContextType() {
    super("ACTION_SCRIPT", "ActionScript");
  }

  @Override
  public boolean isInContext(PsiFile file, int offset) {
    return JavaScriptCodeContextType.getLanguage(file, offset) == JavaScriptSupportLoader.ECMA_SCRIPT_L4;
  }
}
