package com.intellij.util;

/** Stand-in for com.intellij.util.IncorrectOperationException: an operation the element does not support. */
public class IncorrectOperationException extends RuntimeException {
  public IncorrectOperationException() {
  }

  public IncorrectOperationException(String message) {
    super(message);
  }
}
