// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.console;

/** Stand-in for com.intellij.execution.console.LanguageConsoleViewImpl: only what this project calls, see stubs/README.md. */
public class LanguageConsoleViewImpl {
  public Object myPredefinedMessageFilter;
  public Object myCustomFilter;
  public LanguageConsoleViewImpl() {}
  public LanguageConsoleViewImpl(LanguageConsoleImpl p0) {}
  public <R> R getConsole() { return null; }
}
