/*
 * Provides the request queue, event fan-out and closing that the V8 connections share. Subclasses
 * open the transport, hand getDebugEventListener to the VM, call startProcessing once they are
 * ready and report status through setState. Every VM event passes through one internal listener,
 * which records or clears the suspension context and forwards the event to the debug listeners.
 * close takes effect only once: it sets the state to DISCONNECTED, shuts the request thread down
 * and calls onClosed. Requests arriving after that are dropped.
 */
package com.intellij.chromeConnector.connection.impl;

import com.intellij.chromeConnector.connection.V8Connection;
import com.intellij.chromeConnector.debugger.WebKitDebugEventListener;
import com.intellij.chromeConnector.extension.RemoteDebugger;
import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.io.socketConnection.ConnectionState;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.util.io.socketConnection.SocketConnectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.event.HyperlinkListener;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.DebugEventListener;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.Script;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base of the V8 connections. Requests queued before startProcessing wait; afterwards they run in
 * order on one thread. The debug events of the VM go to every added listener, and the context of
 * the current suspension is kept for suspended requests.
 */
public abstract class V8ConnectionImpl implements V8Connection {
  private static final Logger LOG = Logger.getInstance(V8ConnectionImpl.class);

  /**
   * Copy-on-write lists let events and status changes iterate while disposers remove listeners
   * from other threads.
   */
  private final List<SocketConnectionListener> statusListeners = new CopyOnWriteArrayList<SocketConnectionListener>();
  private final List<DebugEventListener> debugListeners = new CopyOnWriteArrayList<DebugEventListener>();
  /**
   * Holds requests queued before startProcessing. It is guarded by its own monitor, which also
   * guards processing.
   */
  private final List<Runnable> pendingRequests = new ArrayList<Runnable>();
  /**
   * A single thread, so requests never overlap and run in the order they were submitted.
   */
  private final ExecutorService requestExecutor = Executors.newSingleThreadExecutor();
  /**
   * Volatile because it is replaced and read from different threads.
   */
  private volatile ConnectionState state = new ConnectionState(ConnectionStatus.NOT_CONNECTED);
  /**
   * Set on suspended and cleared on resumed, disconnected and close. While it is null, suspended
   * requests do nothing.
   */
  private volatile DebugContext suspendContext;
  private boolean processing;

  private final DebugEventListener debugEventListener = new DebugEventListener() {
    @Override
    public void suspended(DebugContext context) {
      // Recorded before forwarding, so listeners that queue suspended requests find it set.
      suspendContext = context;
      for (DebugEventListener listener : debugListeners) {
        listener.suspended(context);
      }
    }

    @Override
    public void resumed() {
      suspendContext = null;
      for (DebugEventListener listener : debugListeners) {
        listener.resumed();
      }
    }

    @Override
    public void disconnected() {
      suspendContext = null;
      for (DebugEventListener listener : debugListeners) {
        listener.disconnected();
      }
      // The listeners hear of the disconnect first, then the subclass, and only then does close
      // update the state and stop the request thread.
      onDisconnected();
      close(ConnectionStatus.DISCONNECTED.getStatusText());
    }

    @Override
    public void scriptLoaded(Script newScript) {
      for (DebugEventListener listener : debugListeners) {
        listener.scriptLoaded(newScript);
      }
    }

    @Override
    public void scriptCollected(Script script) {
      for (DebugEventListener listener : debugListeners) {
        listener.scriptCollected(script);
      }
    }

    @Override
    public void scriptContentChanged(Script newScript) {
      for (DebugEventListener listener : debugListeners) {
        listener.scriptContentChanged(newScript);
      }
    }
  };

  /** Connects to the page at the URL; console messages go to the printer. */
  public abstract void open(@NotNull String url, ConsolePrinter consolePrinter, WebKitDebugEventListener debugEventListener, Project project);

  @Override
  @Nullable
  public abstract JavascriptVm getJavascriptVm();

  public abstract String getCurrentUrl();

  public abstract RemoteDebugger getRemoteDebugger();

  /** Called when the VM reports that it was disconnected, before the connection closes. */
  protected abstract void onDisconnected();

  /** Called once, when the connection has closed. */
  protected abstract void onClosed();

  /** The listener the VM reports its events to. */
  protected DebugEventListener getDebugEventListener() {
    return debugEventListener;
  }

  @Override
  public void addListener(@NotNull final SocketConnectionListener listener, @NotNull Disposable parentDisposable) {
    statusListeners.add(listener);
    Disposer.register(parentDisposable, new Disposable() {
      @Override
      public void dispose() {
        statusListeners.remove(listener);
      }
    });
  }

  @Override
  public void addDebugListener(@NotNull final DebugEventListener listener, @NotNull Disposable parentDisposable) {
    debugListeners.add(listener);
    Disposer.register(parentDisposable, new Disposable() {
      @Override
      public void dispose() {
        debugListeners.remove(listener);
      }
    });
  }

  @Override
  public ConnectionState getState() {
    return state;
  }

  protected void setState(@NotNull ConnectionStatus status, @Nullable String message) {
    setState(status, message, null);
  }

  protected void setState(@NotNull ConnectionStatus status, @Nullable String message, @Nullable HyperlinkListener messageLinkListener) {
    // The state is replaced before listeners are told. They receive only the status, so they read
    // the message through getState.
    state = new ConnectionState(status, message, messageLinkListener);
    for (SocketConnectionListener listener : statusListeners) {
      listener.statusChanged(status);
    }
  }

  /** Lets the queued requests run, and every later one as it comes. */
  protected void startProcessing() {
    List<Runnable> requests;
    synchronized (pendingRequests) {
      // processing changes under the lock, so a concurrent queueRequest either lands in the copied
      // list or submits the request itself; nothing is left in pendingRequests.
      processing = true;
      requests = new ArrayList<Runnable>(pendingRequests);
      pendingRequests.clear();
    }
    // Submitted outside the lock, in the order they were queued.
    for (Runnable request : requests) {
      submit(request);
    }
  }

  @Override
  public void queueRequest(@NotNull Runnable request) {
    synchronized (pendingRequests) {
      // Until startProcessing, requests wait in pendingRequests.
      if (!processing) {
        pendingRequests.add(request);
        return;
      }
    }
    submit(request);
  }

  private void submit(final Runnable request) {
    // Once close has shut the executor down, new requests are dropped without notice.
    if (requestExecutor.isShutdown()) {
      return;
    }
    requestExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          request.run();
        }
        catch (RuntimeException e) {
          LOG.error(e);
        }
      }
    });
  }

  @Override
  public void queueSuspendedRequest(@NotNull final SuspendedChromeRequest request) {
    queueRequest(new Runnable() {
      @Override
      public void run() {
        // The context is read when the request runs, not when it was queued. If the VM resumed in
        // between, the request does nothing.
        DebugContext context = suspendContext;
        JavascriptVm vm = getJavascriptVm();
        if (context != null && vm != null) {
          request.process(context, vm);
        }
      }
    });
  }

  @Override
  public void detachAndClose(@Nullable final Runnable callback) {
    // Already closed: the callback runs at once on the caller's thread.
    if (requestExecutor.isShutdown()) {
      if (callback != null) {
        callback.run();
      }
      return;
    }
    // Queued behind earlier requests, so those run before the detach. Before startProcessing it
    // waits like any other request.
    queueRequest(new Runnable() {
      @Override
      public void run() {
        JavascriptVm vm = getJavascriptVm();
        if (vm != null) {
          vm.detach();
        }
        // close shuts the executor down while this task is still running. The task finishes
        // anyway, so the callback runs on the request thread.
        close(ConnectionStatus.DISCONNECTED.getStatusText());
        if (callback != null) {
          callback.run();
        }
      }
    });
  }

  /** Closes the connection once, showing the message as its state. */
  protected void close(@Nullable String message) {
    // Makes close take effect only once: a disconnected event followed by detachAndClose still
    // calls onClosed a single time.
    if (state.getStatus() == ConnectionStatus.DISCONNECTED) {
      return;
    }
    suspendContext = null;
    setState(ConnectionStatus.DISCONNECTED, message);
    // shutdown lets requests already submitted finish but accepts no new ones. The isShutdown
    // check in submit keeps later requests from being rejected.
    requestExecutor.shutdown();
    onClosed();
  }
}
