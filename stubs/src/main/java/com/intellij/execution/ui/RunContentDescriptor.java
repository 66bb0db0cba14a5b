package com.intellij.execution.ui;

/** Stand-in for com.intellij.execution.ui.RunContentDescriptor: only what this project calls, see stubs/README.md. */
public class RunContentDescriptor {
  private ExecutionConsole myConsole;
  private com.intellij.execution.process.ProcessHandler myProcessHandler;
  private javax.swing.JComponent myComponent;
  private String myDisplayName;

  public RunContentDescriptor() { }
  public RunContentDescriptor(ExecutionConsole console, com.intellij.execution.process.ProcessHandler processHandler,
                              javax.swing.JComponent component, String displayName) {
    myConsole = console;
    myProcessHandler = processHandler;
    myComponent = component;
    myDisplayName = displayName;
  }
  /**
   * Always false here, as the stub has no setter; the IDE's class returns a flag set through
   * setReuseProhibited.
   */
  public boolean isContentReuseProhibited() { return false; }
  @SuppressWarnings("unchecked")
  public <R> R getExecutionConsole() { return (R)myConsole; }
  @SuppressWarnings("unchecked")
  public <R> R getProcessHandler() { return (R)myProcessHandler; }
  public javax.swing.JComponent getComponent() { return myComponent; }
  public String getDisplayName() { return myDisplayName; }
}
