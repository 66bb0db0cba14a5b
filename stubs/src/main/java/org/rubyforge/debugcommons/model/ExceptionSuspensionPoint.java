// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons.model;

/** A thread stopped because an exception was raised. */
public class ExceptionSuspensionPoint extends SuspensionPoint {
  private final String exceptionType;
  private final String exceptionMessage;

  public ExceptionSuspensionPoint(int threadId, String file, int line, String exceptionType, String exceptionMessage) {
    super(threadId, file, line);
    this.exceptionType = exceptionType;
    this.exceptionMessage = exceptionMessage;
  }

  public String getExceptionType() { return exceptionType; }
  public String getExceptionMessage() { return exceptionMessage; }
  @Override public boolean isException() { return true; }
}
