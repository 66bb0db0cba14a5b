/*
 * Thrown by getVariableChildren when a value's children cannot be listed; GDBDriver raises it by
 * wrapping a DBCannotEvaluateException through the cause constructor.
 */
package com.jetbrains.cidr.execution.debugger.backend;

/** The children of a value could not be collected from the debugger back end. */
public class DBCannotCollectVariablesException extends Exception {
  public DBCannotCollectVariablesException(String message) {
    super(message);
  }

  /** Wraps the cause and keeps its message, so the node shows the original reason. */
  public DBCannotCollectVariablesException(Throwable cause) {
    super(cause.getMessage(), cause);
  }
}
