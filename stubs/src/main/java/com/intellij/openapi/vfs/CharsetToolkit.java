// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs;

/** Stand-in for com.intellij.openapi.vfs.CharsetToolkit: only what this project calls, see stubs/README.md. */
public class CharsetToolkit {
  public static final Object UTF8_CHARSET = null;
  public static <R> R getDefaultSystemCharset() { return null; }
}
