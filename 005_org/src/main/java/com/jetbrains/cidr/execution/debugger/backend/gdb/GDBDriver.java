// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend.gdb;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;

/** Written from its callers in this project: only the members that they use. */
public class GDBDriver extends DebuggerBackendDriver {
  public <R> R getArchId() { return null; }
  public <R> R getInstaller() { return null; }
  public <R> R isRemote() { return null; }
}
