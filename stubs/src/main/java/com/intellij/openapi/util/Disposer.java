// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.intellij.xdebugger.XDebugProcess;

/** Stand-in for com.intellij.openapi.util.Disposer: only what this project calls, see stubs/README.md. */
public class Disposer {
  public static void dispose(XDebugProcess p0) { }
  public static void register(Object p0, Object p1) { }
}
