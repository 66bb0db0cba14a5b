package com.intellij.openapi.editor.impl;

/** Stand-in for com.intellij.openapi.editor.impl.EditorImpl: only what this project calls, see stubs/README.md. */
public class EditorImpl extends com.intellij.openapi.editor.ex.EditorEx {
  /** The header component that stays when the editor's header is changed. */
  public static final com.intellij.openapi.util.Key<javax.swing.JComponent> PERMANENT_HEADER = com.intellij.openapi.util.Key.create("PERMANENT_HEADER");
}
