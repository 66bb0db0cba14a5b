package com.jetbrains.cidr.execution.debugger;

import com.jetbrains.cidr.execution.debugger.backend.ValueRendererFactory;

/**
 * Debug session of a native (GDB/LLDB) debugger; the session machinery itself lives in the back end that is
 * not built here, so only the members the value code uses are declared.
 */
public abstract class OCDebugProcess {
  /** Chooses how values of this session are rendered; depends on the debugger in use. */
  public abstract ValueRendererFactory getValueRendererFactory();
}
