package com.jetbrains.cidr.execution;

import com.intellij.execution.process.ProcessHandler;

/** Stand-in for the native execution back end's process handler that knows its process id (the debugger attaches by it). */
public abstract class ProcessHandlerWithPID extends ProcessHandler {
}
