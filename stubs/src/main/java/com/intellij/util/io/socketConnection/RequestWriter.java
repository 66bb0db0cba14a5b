// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io.socketConnection;

import java.io.IOException;

/** Stand-in for com.intellij.util.io.socketConnection.RequestWriter: only what this project calls, see stubs/README.md. */
public interface RequestWriter<T> {
  default void writeRequest(T p0) throws IOException { }
}
