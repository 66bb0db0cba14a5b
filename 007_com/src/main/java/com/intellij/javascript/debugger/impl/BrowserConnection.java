/*
 * Lets debugger code watch one browser connection: callers read its current state or register a
 * listener whose lifetime is tied to a Disposable.
 */
package com.intellij.javascript.debugger.impl;

import com.intellij.openapi.Disposable;
import com.intellij.util.io.socketConnection.ConnectionState;
import com.intellij.util.io.socketConnection.SocketConnectionListener;

/**
 * The debugger's link to one browser: its state and the listeners told when its status changes.
 */
public interface BrowserConnection {
  /** The listener is removed when parentDisposable is disposed. */
  void addListener(SocketConnectionListener listener, Disposable parentDisposable);

  ConnectionState getState();
}
