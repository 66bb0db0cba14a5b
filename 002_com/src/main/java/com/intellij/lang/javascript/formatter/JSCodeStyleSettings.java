/*
 * Holds JavaScript code style options as public fields with defaults: fields prefixed "_",
 * properties unprefixed, and semicolons after statements.
 */
package com.intellij.lang.javascript.formatter;

import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/** JavaScript's own code style options: the name prefixes of fields and properties. */
public class JSCodeStyleSettings extends CustomCodeStyleSettings {
  public String FIELD_PREFIX = "_";
  public String PROPERTY_PREFIX = "";
  /** Whether statements end with a semicolon. */
  public boolean USE_SEMICOLON_AFTER_STATEMENT = true;
}
