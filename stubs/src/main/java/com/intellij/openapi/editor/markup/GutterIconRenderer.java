// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.markup;

/** Stand-in for com.intellij.openapi.editor.markup.GutterIconRenderer: only what this project calls, see stubs/README.md. */
public class GutterIconRenderer {
  public static final Object Alignment = null;
}
