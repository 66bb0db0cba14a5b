// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.PlatformDataKeys: only what this project calls, see stubs/README.md. */
public class PlatformDataKeys {
  public static final Object EDITOR = null;
  public static final Object PROJECT = null;
  public static final Object VIRTUAL_FILE = null;
}
