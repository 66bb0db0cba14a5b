// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.engine;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.xdebugger.XDebugSession;

/** Written from its callers in this project: only the members that they use. */
public class JSDebugEngine<T> {
  public T openConnection(boolean p0) throws ExecutionException { return null; }
  public JSDebugProcess createDebugProcess(XDebugSession p0, DebuggableFileFinder p1, T p2, String p3, ExecutionResult p4) { return null; }
}
