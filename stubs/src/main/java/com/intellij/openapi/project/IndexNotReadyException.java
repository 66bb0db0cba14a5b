package com.intellij.openapi.project;

/** Stand-in for com.intellij.openapi.project.IndexNotReadyException: thrown when an index is asked while it is being built. */
public class IndexNotReadyException extends RuntimeException {
  public IndexNotReadyException() {
  }
}
