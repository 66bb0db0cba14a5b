package com.intellij.openapi.editor.markup;

/** Stand-in for com.intellij.openapi.editor.markup.GutterIconRenderer: only what this project calls, see stubs/README.md. */
public class GutterIconRenderer {
  public javax.swing.Icon getIcon() { return null; }
  public String getTooltipText() { return null; }
  /** Where in the gutter the icon goes. */
  public enum Alignment { LEFT, RIGHT, CENTER }
}
