// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

/** Stand-in for com.intellij.openapi.actionSystem.DataKey: only what this project calls, see stubs/README.md. */
public class DataKey<T> {
  public <R> R getData(DataContext p0) { return null; }
  public <R> R getName() { return null; }
}
