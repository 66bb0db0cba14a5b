// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.SocketConnectionListener: only what this project calls, see stubs/README.md. */
public interface SocketConnectionListener {
  default void statusChanged(ConnectionStatus p0) { }
}
