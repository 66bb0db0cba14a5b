package com.intellij.javascript.debugger.scripts;

import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.Urls;
import com.jetbrains.javascript.debugger.sourcemap.SourceMap;

import org.jetbrains.annotations.Nullable;

/**
 * Describes a loaded script: URL, source map, function name and position range. It decodes the URL
 * into a Url once and reuses it.
 */
public abstract class ScriptInfo {
  private Url decodedUrl;

  @Nullable
  public abstract SourceMap getSourceMap();

  public abstract String getUrl();

  public Url getIdeaUrl() {
    String url = getUrl();
    // The decoded Url is cached on first use; it stays null while getUrl returns null.
    if (decodedUrl == null && url != null) {
      decodedUrl = Urls.newFromEncoded(url);
    }
    return decodedUrl;
  }

  @Nullable
  public abstract String getFunctionName();

  public abstract int getStartLine();

  public abstract int getStartColumn();

  public abstract int getEndLine();
}
