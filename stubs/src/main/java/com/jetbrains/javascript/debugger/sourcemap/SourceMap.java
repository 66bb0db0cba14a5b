// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger.sourcemap;

/** Stand-in for com.jetbrains.javascript.debugger.sourcemap.SourceMap: only what this project calls, see stubs/README.md. */
public class SourceMap {
  public <R> R findEntry(int p0, int p1) { return null; }
  public <R> R findEntries(String p0, int p1) { return null; }
}
