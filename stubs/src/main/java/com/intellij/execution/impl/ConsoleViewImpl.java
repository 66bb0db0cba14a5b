package com.intellij.execution.impl;

import com.intellij.execution.ui.ConsoleView;

/** Stand-in for com.intellij.execution.impl.ConsoleViewImpl: the host's console view, in an editor. */
public class ConsoleViewImpl extends ConsoleView {
  /** Scrolls to the end of the text: the stand-in shows no editor, so there is nothing to scroll. */
  public void scrollToEnd() {
  }
}
