// Stand-in for the host's com.intellij.openapi.editor.event.EditorMouseListener.
package com.intellij.openapi.editor.event;

import java.util.EventListener;

/** Stand-in for com.intellij.openapi.editor.event.EditorMouseListener: told of mouse events in an editor. */
public interface EditorMouseListener extends EventListener {
  default void mousePressed(EditorMouseEvent e) { }

  default void mouseClicked(EditorMouseEvent e) { }

  default void mouseReleased(EditorMouseEvent e) { }

  default void mouseEntered(EditorMouseEvent e) { }

  default void mouseExited(EditorMouseEvent e) { }
}
