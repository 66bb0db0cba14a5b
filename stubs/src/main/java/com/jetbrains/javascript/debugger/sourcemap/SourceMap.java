package com.jetbrains.javascript.debugger.sourcemap;

import java.util.List;

/** Stand-in for com.jetbrains.javascript.debugger.sourcemap.SourceMap: only what this project calls, see stubs/README.md. */
public interface SourceMap {
  /** The entry for a generated line and column. */
  MappingEntry findEntry(int line, int column);
  /** The entries that map into a source file's line. */
  List<MappingEntry> findEntries(String sourceUrl, int sourceLine);
}
