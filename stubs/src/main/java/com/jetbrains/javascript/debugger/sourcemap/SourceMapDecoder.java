package com.jetbrains.javascript.debugger.sourcemap;

import com.jetbrains.javascript.debugger.Url;

/** Stand-in for com.jetbrains.javascript.debugger.sourcemap.SourceMapDecoder: only what this project calls, see stubs/README.md. */
public final class SourceMapDecoder {
  private SourceMapDecoder() { }
  /** The stand-in host reads no source maps. */
  public static SourceMap decode(Url sourceMapUrl, String sourceMapData) { return null; }
}
