package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.ReadAction: runs at once on the caller's thread; the stand-in host takes no lock. */
public class ReadAction<T> {
  protected void run(Result<T> result) throws Throwable { }

  public RunResult<T> execute() {
    RunResult<T> result = new RunResult<T>();
    try {
      run(result);
    }
    catch (Throwable t) {
      result.setThrowable(t);
    }
    return result;
  }

  public static AccessToken start() { return AccessToken.EMPTY_ACCESS_TOKEN; }
}
