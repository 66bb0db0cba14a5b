/*
 * Holds the formatter options that only CoffeeScript has; one object lives inside each
 * CodeStyleSettings container passed to the constructor, under the fixed name given to the
 * superclass.
 */
package org.bralarex.formatter;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/** CoffeeScript's own code style options. */
public class CoffeeScriptCodeStyleSettings extends CustomCodeStyleSettings {
  /**
   * True: a function body is indented from the function's direct parent, and a function expression keeps the
   * alignment it inherits.
   */
  public boolean ALIGN_FUNCTION_BODY = false;

  public CoffeeScriptCodeStyleSettings(CodeStyleSettings container) {
    super("CoffeeScriptCodeStyleSettings", container);
  }
}
