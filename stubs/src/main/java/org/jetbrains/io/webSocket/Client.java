package org.jetbrains.io.webSocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Stand-in for org.jetbrains.io.webSocket.Client: a browser connected to the host's web socket server; carries user data,
 * and the messages sent to it go to the browser's end of the socket.
 */
public class Client {
  private final Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new ConcurrentHashMap<com.intellij.openapi.util.Key<?>, Object>();
  private final Consumer<String> myBrowser;

  public Client() {
    this(null);
  }

  /** A client whose messages the browser's end takes. */
  public Client(Consumer<String> browser) {
    myBrowser = browser;
  }

  /** Sends a text message to the browser. */
  public void send(String message) {
    if (myBrowser != null) myBrowser.accept(message);
  }

  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return (T)myUserData.get(key);
  }

  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myUserData.remove(key); else myUserData.put(key, value);
  }
}
