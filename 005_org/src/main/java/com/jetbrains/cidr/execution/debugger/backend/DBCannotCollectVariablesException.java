// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend;

/** Written from its callers in this project: only the members that they use. */
public class DBCannotCollectVariablesException extends RuntimeException {
  public DBCannotCollectVariablesException() {}
  public DBCannotCollectVariablesException(Object p0) {}
  public <R> R getMessage() { return null; }
}
