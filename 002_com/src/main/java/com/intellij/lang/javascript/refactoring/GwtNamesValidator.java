/*
 * Names validator for the GWT dialect: it passes that dialect's option holder to JSNamesValidator,
 * which supplies all behaviour.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.GwtLanguageDialect;

public class GwtNamesValidator extends JSNamesValidator {
  public GwtNamesValidator() {
    super(GwtLanguageDialect.DIALECT_OPTION_HOLDER);
  }
}
