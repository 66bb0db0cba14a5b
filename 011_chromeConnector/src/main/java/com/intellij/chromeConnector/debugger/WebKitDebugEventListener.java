/*
 * Callbacks for a parsed script, with its position range and an optional source map URL or inline
 * data, and for clearing of the global object.
 */
package com.intellij.chromeConnector.debugger;

import org.jetbrains.annotations.Nullable;

public interface WebKitDebugEventListener {
  void scriptParsed(String scriptId, String url, int startLine, int startColumn, int endLine, int endColumn, @Nullable String sourceMapUrl, @Nullable String sourceMapData);

  void globalObjectCleared();
}
