// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.components;

/** Stand-in for com.intellij.openapi.components.PathMacroManager: only what this project calls, see stubs/README.md. */
public class PathMacroManager {
  public static PathMacroManager getInstance(Object p0) { return null; }
}
