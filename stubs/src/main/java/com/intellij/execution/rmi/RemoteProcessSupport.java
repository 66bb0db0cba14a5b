// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.rmi;

/** Stand-in for com.intellij.execution.rmi.RemoteProcessSupport: only what this project calls, see stubs/README.md. */
public class RemoteProcessSupport<T0, T1, T2> {
  public <R> R getName() { return null; }
  public <R> R getName(Object p0) { return null; }
  public <R> R getProject() { return null; }
}
