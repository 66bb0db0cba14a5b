// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.markup;

import java.awt.Color;

/** Stand-in for com.intellij.openapi.editor.markup.TextAttributes: only what this project calls, see stubs/README.md. */
public class TextAttributes {
  public void setForegroundColor(Color p0) { }
  public void setFontType(int p0) { }
  public void setBackgroundColor(Color p0) { }
}
