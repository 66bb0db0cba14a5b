/*
 * Holds one logger, under the debugger package's category, that the driver uses for debug
 * messages.
 */
package com.jetbrains.cidr.execution.debugger;

import com.intellij.openapi.diagnostic.Logger;

/** Shared logger of the native debugger front end. */
public class OCDebuggerLog {
  public static final Logger LOG = Logger.getInstance("#com.jetbrains.cidr.execution.debugger");
}
