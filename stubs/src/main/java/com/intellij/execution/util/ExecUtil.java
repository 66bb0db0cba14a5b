// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.util;

/** Stand-in for com.intellij.execution.util.ExecUtil: only what this project calls, see stubs/README.md. */
public class ExecUtil {
  public static <R> R getOsascriptPath() { return null; }
}
