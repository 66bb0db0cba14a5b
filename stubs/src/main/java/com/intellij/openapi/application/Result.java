package com.intellij.openapi.application;

/** Stand-in for com.intellij.openapi.application.Result: the value an action run hands back. */
public class Result<T> {
  protected T myResult;

  public final void setResult(T result) {
    myResult = result;
  }
}
