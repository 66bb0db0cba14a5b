package com.intellij.openapi.application.ex;

/** Stand-in for com.intellij.openapi.application.ex.ApplicationEx: internal mode is on with -Dide.internal=true. */
public class ApplicationEx extends com.intellij.openapi.application.Application {
  public boolean isInternal() { return Boolean.getBoolean("ide.internal"); }
}
