/*
 * GDBDriver.start calls kickStart once, passing itself, and runs the returned command line; an
 * ExecutionException aborts the start.
 */
package com.jetbrains.cidr.execution.debugger.backend;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;

/** Builds the command line that launches the debugger process behind a driver. */
public interface BackendDriverStarter {
  GeneralCommandLine kickStart(DebuggerBackendDriver driver) throws ExecutionException;
}
