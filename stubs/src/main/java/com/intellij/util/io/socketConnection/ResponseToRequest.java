package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.ResponseToRequest: a response that answers the request with its id. */
public interface ResponseToRequest extends AbstractResponse {
  int getRequestId();
}
