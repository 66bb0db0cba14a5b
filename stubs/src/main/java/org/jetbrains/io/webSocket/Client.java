package org.jetbrains.io.webSocket;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for org.jetbrains.io.webSocket.Client: a browser connected to the host's web socket server; carries user data. */
public class Client {
  private final Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new ConcurrentHashMap<com.intellij.openapi.util.Key<?>, Object>();

  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return (T)myUserData.get(key);
  }

  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
    if (value == null) myUserData.remove(key); else myUserData.put(key, value);
  }
}
