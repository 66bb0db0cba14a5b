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


}
