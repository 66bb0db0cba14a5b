package com.intellij.util.io.socketConnection;

import java.util.EventListener;

/** Stand-in for com.intellij.util.io.socketConnection.SocketConnectionListener. */
public interface SocketConnectionListener extends EventListener {
  void statusChanged(ConnectionStatus status);
}
