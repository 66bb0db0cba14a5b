package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.RunResult: the result of a run, and what it threw. */
public class RunResult<T> extends Result<T> {
  private Throwable myThrowable;

  void setThrowable(Throwable throwable) {
    myThrowable = throwable;
  }

  public T getResultObject() {
    return myResult;
  }

  public Throwable getThrowable() {
    return myThrowable;
  }

  public RunResult<T> throwException() {
    if (myThrowable instanceof RuntimeException) throw (RuntimeException)myThrowable;
    if (myThrowable instanceof Error) throw (Error)myThrowable;
    if (myThrowable != null) throw new RuntimeException(myThrowable);
    return this;
  }
}
