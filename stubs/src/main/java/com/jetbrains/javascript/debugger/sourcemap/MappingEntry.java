// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger.sourcemap;

/** Stand-in for com.jetbrains.javascript.debugger.sourcemap.MappingEntry: only what this project calls, see stubs/README.md. */
public class MappingEntry {
  public <R> R getSource() { return null; }
  public <R> R getSourceLine() { return null; }
  public <R> R getName() { return null; }
  public <R> R getGeneratedColumn() { return null; }
  public <R> R getGeneratedLine() { return null; }
}
