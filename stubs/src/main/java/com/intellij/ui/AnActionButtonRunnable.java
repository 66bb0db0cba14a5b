package com.intellij.ui;

/** Stand-in for com.intellij.ui.AnActionButtonRunnable: what a toolbar button of a ToolbarDecorator does. */
public interface AnActionButtonRunnable {
  void run(AnActionButton button);
}
