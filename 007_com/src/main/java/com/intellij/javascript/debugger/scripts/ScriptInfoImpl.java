/*
 * Holds a script's description in immutable form. ScriptManager adds one to startLine and
 * startColumn when naming nodes, so they are read as zero-based.
 */
package com.intellij.javascript.debugger.scripts;

import com.jetbrains.javascript.debugger.sourcemap.SourceMap;

import org.jetbrains.annotations.Nullable;

public class ScriptInfoImpl extends ScriptInfo {
  private final String functionName;
  private final int startLine;
  private final int endLine;
  /**
   * May be null; ScriptManager.getRawLocation skips scripts without a map.
   */
  private final SourceMap sourceMap;
  private final String url;
  private final int startColumn;

  public ScriptInfoImpl(String url, @Nullable String functionName, int startLine, int startColumn, int endLine, @Nullable SourceMap sourceMap) {
    this.url = url;
    this.functionName = functionName;
    this.startLine = startLine;
    this.startColumn = startColumn;
    this.endLine = endLine;
    this.sourceMap = sourceMap;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public SourceMap getSourceMap() {
    return sourceMap;
  }

  @Nullable
  @Override
  public String getFunctionName() {
    return functionName;
  }

  @Override
  public int getStartLine() {
    return startLine;
  }

  @Override
  public int getEndLine() {
    return endLine;
  }

  @Override
  public int getStartColumn() {
    return startColumn;
  }
}
