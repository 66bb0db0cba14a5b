// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend;

/** Written from its callers in this project: only the members that they use. */
public class DebuggerBackend {
  public static final Object LLDB = null;
  public static final Object HEX_VALUE_PATTERN = null;
  public static <R> R getDefault() { return null; }
  public static <R> R values() { return null; }
  public static boolean canSelectLLDB() { return false; }
  public <R> R getName() { return null; }
  public <R> R getAvailable() { return null; }
  public boolean isSelectorType(String p0) { return false; }
}
