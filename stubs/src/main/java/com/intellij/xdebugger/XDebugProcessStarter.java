package com.intellij.xdebugger;

import com.intellij.execution.ExecutionException;

/** Stand-in for com.intellij.xdebugger.XDebugProcessStarter: only what this project calls, see stubs/README.md. */
public abstract class XDebugProcessStarter {
  public abstract XDebugProcess start(XDebugSession session) throws ExecutionException;
}
