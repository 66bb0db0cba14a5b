package com.intellij.openapi.editor;

/** Stand-in for com.intellij.openapi.editor.ScrollType: how far the editor scrolls to show a place. */
public enum ScrollType {
  RELATIVE, CENTER, MAKE_VISIBLE, CENTER_UP, CENTER_DOWN
}
