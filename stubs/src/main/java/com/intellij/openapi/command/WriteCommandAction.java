// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.command;

import com.intellij.openapi.application.Result;

/** Stand-in for com.intellij.openapi.command.WriteCommandAction: only what this project calls, see stubs/README.md. */
public class WriteCommandAction {
  public Object myElement;
  public Object myColor;
  protected void run(Result p0) throws Throwable { }
  public <R> R getProject() { return null; }
  public static class Simple {
  }
}
