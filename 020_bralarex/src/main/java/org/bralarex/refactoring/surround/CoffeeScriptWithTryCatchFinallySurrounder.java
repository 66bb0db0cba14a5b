/*
 * Try/catch surrounder whose template also has a finally block; everything else is inherited from
 * the try/catch surrounder.
 */
package org.bralarex.refactoring.surround;

import com.intellij.psi.PsiElement;

import org.bralarex.CsBundle;

/**
 * The try/catch template with a finally block added; the selection after surrounding is the catch block's
 * 'error_handling_code', as for try/catch.
 */
public class CoffeeScriptWithTryCatchFinallySurrounder extends CoffeeScriptWithTryCatchSurrounder {
  @Override
  protected String getStatementTemplate(final PsiElement context) {
    // Two-space indentation nests each placeholder under its keyword, since CoffeeScript blocks
    // are set by indentation.
    return "try\n  body\ncatch error\n  error_handling_code\nfinally\n  cleanup_code";
  }

  @Override
  public String getTemplateDescription() {
    return CsBundle.message("surrounder.try.catch.finally");
  }
}
