// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.RecursionManager: only what this project calls, see stubs/README.md. */
public class RecursionManager {
  public static RecursionGuard createGuard(String p0) { return null; }
}
