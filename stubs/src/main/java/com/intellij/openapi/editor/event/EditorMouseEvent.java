// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.event;

import java.awt.event.MouseEvent;

/** Stand-in for com.intellij.openapi.editor.event.EditorMouseEvent: only what this project calls, see stubs/README.md. */
public class EditorMouseEvent {
  /**
   * Always null, whereas IntelliJ gives the wrapped mouse event.
   */
  public MouseEvent getMouseEvent() { return null; }
}
