// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.annotation;

import com.intellij.openapi.editor.colors.TextAttributesKey;

/** Stand-in for com.intellij.lang.annotation.Annotation: only what this project calls, see stubs/README.md. */
public class Annotation {
  public void setTextAttributes(TextAttributesKey p0) { }
}
