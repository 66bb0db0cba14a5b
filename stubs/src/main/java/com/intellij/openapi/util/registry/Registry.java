// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util.registry;

/** Stand-in for com.intellij.openapi.util.registry.Registry: only what this project calls, see stubs/README.md. */
public class Registry {
  /** A registry flag: the system property of that name (false when unset). */
  public static boolean is(String key) { return Boolean.getBoolean(key); }
}
