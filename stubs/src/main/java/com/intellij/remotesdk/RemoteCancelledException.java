package com.intellij.remotesdk;

/** Stand-in for com.intellij.remotesdk.RemoteCancelledException: the user cancelled a remote connection, see stubs/README.md. */
public class RemoteCancelledException extends RemoteInterpreterException {
  public RemoteCancelledException(String message) {
    super(message);
  }
}
