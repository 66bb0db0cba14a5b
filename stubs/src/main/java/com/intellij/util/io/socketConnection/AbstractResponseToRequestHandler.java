package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.AbstractResponseToRequestHandler: handles the responses to one request. */
public abstract class AbstractResponseToRequestHandler<R extends AbstractResponse> {
  /** Returns true when no more responses to the request are expected. */
  public abstract boolean processResponse(R response);
}
