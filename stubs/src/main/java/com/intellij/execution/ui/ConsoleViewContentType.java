package com.intellij.execution.ui;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.execution.ui.ConsoleViewContentType: only what this project calls, see stubs/README.md. */
public class ConsoleViewContentType {
  private final String myName;
  public ConsoleViewContentType(String name) { myName = name; }
  /**
   * The attributes are ignored here, so getAttributes always gives new empty attributes. The
   * host's type gives back the attributes it was made with.
   */
  public ConsoleViewContentType(String name, com.intellij.openapi.editor.markup.TextAttributes attributes) { myName = name; }
  private static final java.util.Map<Key, ConsoleViewContentType> ourRegistered = new java.util.concurrent.ConcurrentHashMap<Key, ConsoleViewContentType>();
  /** Registers the content type shown for output of the key. */
  public static void registerNewConsoleViewType(Key key, ConsoleViewContentType type) { ourRegistered.put(key, type); }
  @Override
  public String toString() { return myName; }
  public static final ConsoleViewContentType ERROR_OUTPUT = new ConsoleViewContentType("ERROR_OUTPUT");
  public static final ConsoleViewContentType NORMAL_OUTPUT = new ConsoleViewContentType("NORMAL_OUTPUT");
  public static final ConsoleViewContentType SYSTEM_OUTPUT = new ConsoleViewContentType("SYSTEM_OUTPUT");
  public static final ConsoleViewContentType USER_INPUT = new ConsoleViewContentType("USER_INPUT");
  static {
    registerNewConsoleViewType(com.intellij.execution.process.ProcessOutputTypes.STDOUT, NORMAL_OUTPUT);
    registerNewConsoleViewType(com.intellij.execution.process.ProcessOutputTypes.STDERR, ERROR_OUTPUT);
    registerNewConsoleViewType(com.intellij.execution.process.ProcessOutputTypes.SYSTEM, SYSTEM_OUTPUT);
  }
  /** The content type registered for the key (null for none). */
  public static ConsoleViewContentType getConsoleViewType(Key p0) { return p0 == null ? null : ourRegistered.get(p0); }
  public com.intellij.openapi.editor.markup.TextAttributes getAttributes() { return new com.intellij.openapi.editor.markup.TextAttributes(); }
}
