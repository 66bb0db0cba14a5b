// Stand-in for the host: where a line marker's separator line is drawn.
package com.intellij.openapi.editor.markup;

/** Stand-in for com.intellij.openapi.editor.markup.SeparatorPlacement. */
public enum SeparatorPlacement {
  TOP, BOTTOM
}
