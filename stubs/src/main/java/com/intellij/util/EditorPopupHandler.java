package com.intellij.util;

import com.intellij.openapi.editor.event.EditorMouseEvent;
import com.intellij.openapi.editor.event.EditorMouseListener;

/** Stand-in for com.intellij.util.EditorPopupHandler: shows a popup menu on a popup-trigger click in an editor. */
public abstract class EditorPopupHandler implements EditorMouseListener {
  public abstract void invokePopup(EditorMouseEvent event);

  @Override
  public void mousePressed(EditorMouseEvent e) {
    if (e.getMouseEvent() != null && e.getMouseEvent().isPopupTrigger()) invokePopup(e);
  }
}
