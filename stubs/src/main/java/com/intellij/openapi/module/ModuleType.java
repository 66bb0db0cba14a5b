// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.module;

/** Stand-in for com.intellij.openapi.module.ModuleType: only what this project calls, see stubs/README.md. */
public class ModuleType {
  public static <R> R get(Module p0) { return null; }
}
