package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessOutputTypes: only what this project calls, see stubs/README.md. */
public class ProcessOutputTypes {
  public static final Object STDOUT = null;
  public static final com.intellij.openapi.util.Key SYSTEM = new com.intellij.openapi.util.Key("system");
}
