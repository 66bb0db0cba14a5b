// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.linter.jshint.config;

import com.intellij.openapi.vfs.VirtualFile;

/** Written from its callers in this project: only the members that they use. */
public class JSHintConfigLookupResult {
  public static JSHintConfigLookupResult createConfigNotFoundResult() { return null; }
  public static JSHintConfigLookupResult createConfigParseError(VirtualFile p0, String p1) { return null; }
  public static JSHintConfigLookupResult createSuccessfulResult(VirtualFile p0, Object p1) { return null; }
}
