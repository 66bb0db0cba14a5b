// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.PathManager: only what this project calls, see stubs/README.md. */
public class PathManager {
  public static <R> R getSystemPath() { return null; }
  public static <R> R getBinPath() { return null; }
}
