package com.intellij.execution.ui;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.execution.process.ProcessHandler;

/** Stand-in for com.intellij.execution.ui.ConsoleView: only what this project calls, see stubs/README.md. */
public class ConsoleView extends ExecutionConsole {
  public <R> R getComponent() { return null; }
  public void print(String p0, ConsoleViewContentType p1) { }
  public void attachToProcess(ProcessHandler p0) { }
  public void addMessageFilter(Filter p0) { }
  public void printHyperlink(String p0, OpenFileHyperlinkInfo p1) { }
  public javax.swing.JComponent getPreferredFocusableComponent() { return null; }
  public void clear() { }
  public com.intellij.openapi.actionSystem.AnAction[] createConsoleActions() { return new com.intellij.openapi.actionSystem.AnAction[0]; }
}
