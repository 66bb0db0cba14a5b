// Stand-in for the host's com.intellij.openapi.editor.colors.EditorColorsListener: told when the global scheme changes.
package com.intellij.openapi.editor.colors;

public interface EditorColorsListener {
  void globalSchemeChange(EditorColorsScheme scheme);
}
