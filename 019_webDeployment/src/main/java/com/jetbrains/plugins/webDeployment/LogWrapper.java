/*
 * Implements commons-logging's Log on top of the IDE's Logger, using two levels. Trace, debug and
 * info go to debug; warn, error and fatal go to warn. The is...Enabled answers follow the same
 * mapping, so a caller's level check matches the level its message is written at.
 */
package com.jetbrains.plugins.webDeployment;

import com.intellij.openapi.diagnostic.Logger;
import org.apache.commons.logging.Log;

/** Hands the file-system layer's log to the plug-in's logger: errors as warnings, the rest as debug output. */
public class LogWrapper implements Log {
  private final Logger myLogger;

  public LogWrapper(Logger logger) {
    myLogger = logger;
  }

  public boolean isDebugEnabled() {
    return myLogger.isDebugEnabled();
  }

  public boolean isErrorEnabled() {
    // Always true; error messages are written as warnings.
    return true;
  }

  public boolean isFatalEnabled() {
    return true;
  }

  public boolean isInfoEnabled() {
    // Info follows the debug check because info messages are written at debug level.
    return myLogger.isDebugEnabled();
  }

  public boolean isTraceEnabled() {
    return myLogger.isDebugEnabled();
  }

  public boolean isWarnEnabled() {
    return true;
  }

  public void trace(Object message) {
    myLogger.debug(String.valueOf(message));
  }

  public void trace(Object message, Throwable t) {
    myLogger.debug(String.valueOf(message), t);
  }

  public void debug(Object message) {
    myLogger.debug(String.valueOf(message));
  }

  public void debug(Object message, Throwable t) {
    myLogger.debug(String.valueOf(message), t);
  }

  public void info(Object message) {
    myLogger.debug(String.valueOf(message));
  }

  public void info(Object message, Throwable t) {
    myLogger.debug(String.valueOf(message), t);
  }

  public void warn(Object message) {
    myLogger.warn(String.valueOf(message));
  }

  public void warn(Object message, Throwable t) {
    myLogger.warn(String.valueOf(message), t);
  }

  public void error(Object message) {
    // Written as a warning, as fatal is below.
    myLogger.warn(String.valueOf(message));
  }

  public void error(Object message, Throwable t) {
    myLogger.warn(String.valueOf(message), t);
  }

  public void fatal(Object message) {
    myLogger.warn(String.valueOf(message));
  }

  public void fatal(Object message, Throwable t) {
    myLogger.warn(String.valueOf(message), t);
  }
}
