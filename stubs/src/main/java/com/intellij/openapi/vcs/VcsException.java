package com.intellij.openapi.vcs;

/** Stand-in for com.intellij.openapi.vcs.VcsException: only what this project calls, see stubs/README.md. */
public class VcsException extends Exception {
  public VcsException(String message) { super(message); }
  public VcsException(Throwable cause) { super(cause); }
}
