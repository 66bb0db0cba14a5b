package com.intellij.execution.ui;

import com.intellij.execution.filters.Filter;
import com.intellij.execution.filters.OpenFileHyperlinkInfo;
import com.intellij.execution.process.ProcessHandler;

/** Stand-in for com.intellij.execution.ui.ConsoleView: only what this project calls, see stubs/README.md. */
public class ConsoleView extends ExecutionConsole {
  public <R> R getComponent() { return null; }
  /**
   * Text printed here is dropped, and getText holds only the attached process's output. The host's
   * console shows both.
   */
  public void print(String p0, ConsoleViewContentType p1) { }
  private final StringBuffer myText = new StringBuffer();
  /** The console shows the process's output (what its handler tells once its start is notified). */
  public void attachToProcess(ProcessHandler handler) {
    handler.addProcessListener(new com.intellij.execution.process.ProcessAdapter() {
      @Override
      public void onTextAvailable(com.intellij.execution.process.ProcessEvent event, com.intellij.openapi.util.Key outputType) {
        myText.append(event.getText());
      }
    });
  }
  /** The text the console shows. */
  public String getText() { return myText.toString(); }
  public void addMessageFilter(Filter p0) { }
  public void printHyperlink(String p0, OpenFileHyperlinkInfo p1) { }
  public javax.swing.JComponent getPreferredFocusableComponent() { return null; }
  public void clear() { }
  public com.intellij.openapi.actionSystem.AnAction[] createConsoleActions() { return new com.intellij.openapi.actionSystem.AnAction[0]; }
}
