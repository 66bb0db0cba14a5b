package com.jetbrains.cidr.execution.debugger.backend.lldb;

import com.intellij.openapi.util.Key;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;

/** Stand-in for the LLDB back end driver (not built here): only the members the front end calls. */
public abstract class LLDBDriver extends DebuggerBackendDriver {
  /** Whether LLDB synthetic children are turned on; kept as user data on the starter. */
  public static final Key<Boolean> SYNTHETICS_ENABLED = Key.create("LLDB_SYNTHETICS_ENABLED");

  /** Path of the socket the LLDB frontend process connects to. */
  public abstract String getSocketPath();
}
