package com.intellij.execution.configurations;

/** Stand-in for com.intellij.execution.configurations.LogFileOptions: a log file a run shows (name, path, charset, flags). */
public class LogFileOptions {
  private final String myName;
  private final String myPathPattern;
  private final java.nio.charset.Charset myCharset;
  private final boolean myEnabled;
  private final boolean mySkipContent;
  private final boolean myShowAll;

  public LogFileOptions(String name, String path, java.nio.charset.Charset charset, boolean enabled, boolean skipContent, boolean showAll) {
    myName = name;
    myPathPattern = path;
    myCharset = charset;
    myEnabled = enabled;
    mySkipContent = skipContent;
    myShowAll = showAll;
  }

  public String getName() { return myName; }
  public java.nio.charset.Charset getCharset() { return myCharset; }
  public boolean isEnabled() { return myEnabled; }
}
