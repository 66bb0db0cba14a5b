// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend.lldb;

import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;

/** Written from its callers in this project: only the members that they use. */
public class LLDBDriver extends DebuggerBackendDriver {
  public static final Object SYNTHETICS_ENABLED = null;
}
