// Stand-in for the host's com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate.
package com.intellij.codeInsight.editorActions.enter;

/** Stand-in for com.intellij.codeInsight.editorActions.enter.EnterHandlerDelegate: a hook around the Enter key. */
public interface EnterHandlerDelegate {
  /** What the Enter handling does after a delegate ran. */
  enum Result {
    Default, Continue, DefaultForceIndent, DefaultSkipIndent, Stop
  }
}
