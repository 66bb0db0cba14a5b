/*
 * GDBDriver throws it when GDB answers an expression's command with an error record.
 */
package com.jetbrains.cidr.execution.debugger.backend;

/** The debugger back end could not evaluate an expression; the message is the back end's reason. */
public class DBCannotEvaluateException extends Exception {
  public DBCannotEvaluateException(String message) {
    super(message);
  }
}
