// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang;

import com.intellij.openapi.vfs.VirtualFile;

/** Stand-in for com.intellij.lang.LanguagePerFileMappings: only what this project calls, see stubs/README.md. */
public class LanguagePerFileMappings<T> {
  public T getMapping(VirtualFile p0) { return null; }
  public T getDefaultMapping(VirtualFile p0) { return null; }
  public static class SqlLanguageDialect {
  }
}
