package com.intellij.openapi.editor.actions;

/** Stand-in for com.intellij.openapi.editor.actions.EditorActionUtil: only what this project calls, see stubs/README.md. */
public class EditorActionUtil {
  /** A mouse listener that shows the registered action group's popup menu (the stand-in host shows no menus). */
  public static com.intellij.openapi.editor.event.EditorMouseListener createEditorPopupHandler(final String groupId) {
    return new com.intellij.openapi.editor.event.EditorMouseListener() {
    };
  }
}
