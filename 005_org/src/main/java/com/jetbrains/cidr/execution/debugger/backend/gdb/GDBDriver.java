package com.jetbrains.cidr.execution.debugger.backend.gdb;

import com.jetbrains.cidr.execution.Installer;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;

/** Stand-in for the GDB back end driver (not built here): only the members the front end calls. */
public abstract class GDBDriver extends DebuggerBackendDriver {
  /** Architecture passed to GDB as --arch, or null for GDB's default. */
  public abstract String getArchId();

  public abstract Installer getInstaller();

  /** Whether the target runs on a device rather than locally. */
  public abstract boolean isRemote();
}
