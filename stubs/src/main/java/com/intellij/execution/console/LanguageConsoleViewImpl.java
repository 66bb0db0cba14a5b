package com.intellij.execution.console;

import com.intellij.execution.ui.ConsoleView;

/** Stand-in for com.intellij.execution.console.LanguageConsoleViewImpl: the console view of a language console. */
public class LanguageConsoleViewImpl extends ConsoleView {
  public com.intellij.execution.filters.Filter myPredefinedMessageFilter;
  public com.intellij.execution.filters.Filter myCustomFilter;
  private LanguageConsoleImpl myConsole;

  public LanguageConsoleViewImpl() {}

  public LanguageConsoleViewImpl(LanguageConsoleImpl console) {
    myConsole = console;
  }

  public LanguageConsoleImpl getConsole() { return myConsole; }
}
