package com.intellij.execution.util;

/** Stand-in for com.intellij.execution.util.ExecUtil: only what this project calls, see stubs/README.md. */
public class ExecUtil {
  public static String getOpenCommandPath() { return "/usr/bin/open"; }
  /**
   * Null here, unlike IDE.
   */
  public static <R> R getOsascriptPath() { return null; }
}
