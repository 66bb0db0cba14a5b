package com.intellij.util.io.socketConnection;

import java.io.IOException;

/** Stand-in for com.intellij.util.io.socketConnection.ResponseReader. Returns null at the end of the stream. */
public interface ResponseReader<R extends AbstractResponse> {
  R readResponse() throws IOException;
}
