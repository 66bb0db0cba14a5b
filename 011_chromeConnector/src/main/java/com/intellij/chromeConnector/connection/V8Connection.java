/*
 * The debugger's view of a V8 VM. Callers queue plain requests, or suspended requests that need a
 * paused VM. They subscribe to debug events for the lifetime of a Disposable, and they end the
 * session with detachAndClose, whose callback runs once closing is done.
 */
package com.intellij.chromeConnector.connection;

import com.intellij.chromeConnector.connection.impl.SuspendedChromeRequest;
import com.intellij.javascript.debugger.impl.BrowserConnection;
import com.intellij.openapi.Disposable;

import org.chromium.sdk.DebugEventListener;
import org.chromium.sdk.JavascriptVm;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A connection to a V8 virtual machine. Requests run one after another on the connection's own
 * queue; suspended requests run only while the VM is stopped.
 */
public interface V8Connection extends BrowserConnection {
  /** Null until the VM is attached, and again after the connection is closed. */
  @Nullable
  JavascriptVm getJavascriptVm();

  /**
   * The request runs after all earlier ones, on the connection's thread rather than the caller's.
   */
  void queueRequest(@NotNull Runnable request);

  /** Runs the request with the current debug context; it is dropped when the VM is not suspended. */
  void queueSuspendedRequest(@NotNull SuspendedChromeRequest request);

  /** The listener gets the VM's debug events until parentDisposable is disposed. */
  void addDebugListener(@NotNull DebugEventListener listener, @NotNull Disposable parentDisposable);

  /** Detaches from the VM, closes the connection and then runs the callback. */
  void detachAndClose(@Nullable Runnable callback);
}
