// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.javascript.debugger;

/** Stand-in for com.jetbrains.javascript.debugger.SourceInfo: only what this project calls, see stubs/README.md. */
public class SourceInfo {
  public SourceInfo() {}
  public SourceInfo(String p0, Object p1) {}
}
