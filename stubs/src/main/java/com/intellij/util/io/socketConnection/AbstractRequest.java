package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.AbstractRequest: a message sent to the peer, with its id. */
public interface AbstractRequest {
  int getId();
}
