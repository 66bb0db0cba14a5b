package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.ConnectionStatus. */
public enum ConnectionStatus {
  NOT_CONNECTED("Not connected"),
  WAITING_FOR_CONNECTION("Waiting for connection"),
  CONNECTED("Connected"),
  DISCONNECTED("Disconnected"),
  CONNECTION_FAILED("Connection failed");

  private final String myStatusText;

  ConnectionStatus(String statusText) {
    myStatusText = statusText;
  }

  public String getStatusText() {
    return myStatusText;
  }
}
