// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.idea;

/** Stand-in for com.intellij.idea.LoggerFactory: only what this project calls, see stubs/README.md. */
public class LoggerFactory {
  public static LoggerFactory getInstance() { return null; }
  public <R> R getLoggerInstance(String p0) { return null; }
}
