package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessOutputTypes: only what this project calls, see stubs/README.md. */
public class ProcessOutputTypes {
  public static final com.intellij.openapi.util.Key STDOUT = new com.intellij.openapi.util.Key("stdout");
  public static final com.intellij.openapi.util.Key STDERR = new com.intellij.openapi.util.Key("stderr");
  public static final com.intellij.openapi.util.Key SYSTEM = new com.intellij.openapi.util.Key("system");
}
