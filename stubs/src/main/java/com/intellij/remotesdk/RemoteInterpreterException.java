package com.intellij.remotesdk;

/** Stand-in for com.intellij.remotesdk.RemoteInterpreterException: a remote interpreter could not be reached or run, see stubs/README.md. */
public class RemoteInterpreterException extends com.intellij.execution.ExecutionException {
  public RemoteInterpreterException(String message) {
    super(message);
  }

  public RemoteInterpreterException(String message, Throwable cause) {
    super(message, cause);
  }
}
