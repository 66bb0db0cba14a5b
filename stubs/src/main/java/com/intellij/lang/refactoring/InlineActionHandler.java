// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.refactoring;

/** Stand-in for com.intellij.lang.refactoring.InlineActionHandler: only what this project calls, see stubs/README.md. */
public class InlineActionHandler {
  public <R> R getContainingFile() { return null; }
  public <R> R getText() { return null; }
  public void show() { }
  public boolean isOK() { return false; }
}
