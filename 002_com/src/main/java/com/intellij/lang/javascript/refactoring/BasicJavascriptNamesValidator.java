/*
 * Names validator for plain JavaScript: it passes the JavascriptLanguage dialect option holder to
 * JSNamesValidator, which supplies all behaviour.
 */
package com.intellij.lang.javascript.refactoring;

import com.intellij.lang.javascript.JavascriptLanguage;

public class BasicJavascriptNamesValidator extends JSNamesValidator {
    public BasicJavascriptNamesValidator() {
      super(JavascriptLanguage.DIALECT_OPTION_HOLDER);
    }
}
