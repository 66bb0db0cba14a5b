package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.Pass: only what this project calls, see stubs/README.md. */
public class Pass<T> {
  /**
   * Does nothing here; IntelliJ's Pass leaves pass abstract for callers to supply.
   */
  public void pass(T p0) { }
  public <R> R getText() { return null; }
}
