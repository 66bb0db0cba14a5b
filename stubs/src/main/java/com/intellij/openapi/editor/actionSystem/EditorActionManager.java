// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.actionSystem;

/** Stand-in for com.intellij.openapi.editor.actionSystem.EditorActionManager: only what this project calls, see stubs/README.md. */
public class EditorActionManager {
  public static EditorActionManager getInstance() { return null; }
}
