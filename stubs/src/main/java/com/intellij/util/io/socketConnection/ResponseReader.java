// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io.socketConnection;

import java.io.IOException;

/** Stand-in for com.intellij.util.io.socketConnection.ResponseReader: only what this project calls, see stubs/README.md. */
public interface ResponseReader<T> {
  default T readResponse() throws IOException { return null; }
}
