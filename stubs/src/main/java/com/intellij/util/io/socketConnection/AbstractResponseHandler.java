package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.AbstractResponseHandler: handles every response of one class. */
public abstract class AbstractResponseHandler<R extends AbstractResponse> {
  public abstract void processResponse(R response);
}
