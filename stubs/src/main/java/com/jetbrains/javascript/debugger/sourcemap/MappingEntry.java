package com.jetbrains.javascript.debugger.sourcemap;

/** Stand-in for com.jetbrains.javascript.debugger.sourcemap.MappingEntry: only what this project calls, see stubs/README.md. */
public interface MappingEntry {
  int getGeneratedLine();
  int getGeneratedColumn();
  String getSource();
  int getSourceLine();
  String getName();
}
