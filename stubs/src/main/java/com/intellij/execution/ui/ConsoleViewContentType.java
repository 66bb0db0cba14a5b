package com.intellij.execution.ui;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.execution.ui.ConsoleViewContentType: only what this project calls, see stubs/README.md. */
public class ConsoleViewContentType {
  private final String myName;
  public ConsoleViewContentType(String name) { myName = name; }
  @Override
  public String toString() { return myName; }
  public static final ConsoleViewContentType ERROR_OUTPUT = new ConsoleViewContentType("ERROR_OUTPUT");
  public static final ConsoleViewContentType NORMAL_OUTPUT = new ConsoleViewContentType("NORMAL_OUTPUT");
  public static final ConsoleViewContentType SYSTEM_OUTPUT = new ConsoleViewContentType("SYSTEM_OUTPUT");
  public static final ConsoleViewContentType USER_INPUT = new ConsoleViewContentType("USER_INPUT");
  public static <R> R getConsoleViewType(Key p0) { return null; }
}
