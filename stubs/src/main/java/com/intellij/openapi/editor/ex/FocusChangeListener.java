// Stand-in for the host's com.intellij.openapi.editor.ex.FocusChangeListener: told when an editor gains or loses focus.
package com.intellij.openapi.editor.ex;

import com.intellij.openapi.editor.Editor;

public interface FocusChangeListener {
  void focusGained(Editor editor);
  void focusLost(Editor editor);
}
