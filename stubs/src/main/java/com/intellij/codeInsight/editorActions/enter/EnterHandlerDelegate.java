// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions.enter;

/** Stand-in for com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate: only what this project calls, see stubs/README.md. */
public interface EnterHandlerDelegate {
  public static class Result<T> {
  }
}
