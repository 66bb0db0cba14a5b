package com.intellij.util.io.socketConnection;

import java.io.IOException;

/** Stand-in for com.intellij.util.io.socketConnection.RequestWriter. */
public interface RequestWriter<R extends AbstractRequest> {
  void writeRequest(R request) throws IOException;
}
