// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.vfs.encoding;

/** Stand-in for com.intellij.openapi.vfs.encoding.EncodingProjectManager: only what this project calls, see stubs/README.md. */
public class EncodingProjectManager {
  public static EncodingProjectManager getInstance(Object p0) { return null; }
}
