package com.intellij.util;

/** Stand-in for com.intellij.util.PlatformUtils: only what this project calls, see stubs/README.md. */
public class PlatformUtils {
  /**
   * Each check gives false whatever product is running, unlike IntelliJ, which answers for the
   * running product.
   */
  public static boolean isRubyMine() { return false; }
  public static boolean isIdea() { return false; }
  public static boolean isWebStorm() { return false; }
}
