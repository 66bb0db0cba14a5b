/*
 * Holds the CSS formatting options as public fields, stored under the "CssCodeStyleSettings" name
 * in a CodeStyleSettings container. Defaults: one blank line between blocks, spaces before "{" and
 * after ":", and blocks not kept on one line.
 */
package com.intellij.psi.css.codeStyle;

import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CustomCodeStyleSettings;

/** The CSS code style options the CSS formatter reads. */
public class CssCodeStyleSettings extends CustomCodeStyleSettings {
  /** 0: values not aligned; 1: aligned on the colon; 2: aligned on the value. */
  public int VALUE_ALIGNMENT = 0;
  public int BLANK_LINES_BETWEEN_BLOCKS = 1;
  public boolean SPACE_BEFORE_OPENING_BRACE = true;
  public boolean SPACE_AFTER_COLON = true;
  public boolean KEEP_SINGLE_LINE_BLOCKS = false;
  /** 0: "{" at the end of the line; 1: on the next line. */
  public int BRACE_PLACEMENT = 0;
  public boolean ALIGN_CLOSING_BRACE_WITH_PROPERTIES = false;

  public CssCodeStyleSettings(CodeStyleSettings container) {
    super("CssCodeStyleSettings", container);
  }
}
