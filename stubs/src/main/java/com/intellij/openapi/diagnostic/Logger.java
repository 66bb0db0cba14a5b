package com.intellij.openapi.diagnostic;

/** Stand-in for com.intellij.openapi.diagnostic.Logger: only what this project calls, see stubs/README.md. */
public class Logger {
  public static Logger getInstance(Object p0) { return new Logger(); }
  /**
   * Debug is always off, and warn, info and most error overloads print nothing, unlike the
   * platform's logger.
   */
  public boolean isDebugEnabled() { return false; }
  public void debug(String p0) { }
  public void debug(String message, Throwable t) { }
  public void debug(Throwable t) { }
  public void warn(Object p0) { }
  public boolean assertTrue(boolean p0) { return p0; }
  /** An error goes to the host's log: here standard error. */
  public void error(Object p0) { System.err.println("ERROR: " + p0); }
  public void warn(String p0, Object p1) { }
  public void info(Object p0) { }
  public void info(String message, Throwable t) { }
  public void error(String p0, Object p1) { }
  public void error(String message, String... details) { }
  public boolean assertTrue(boolean p0, Object p1) {
    if (!p0) error("assertion failed: " + p1);
    return p0;
  }
}
