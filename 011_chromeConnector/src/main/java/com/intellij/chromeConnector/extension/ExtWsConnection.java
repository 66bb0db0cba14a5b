/*
 * Adapts the Chrome SDK WsConnection interface to the extension's RPC channel. Outgoing protocol
 * text goes to the browser through RemoteDebugger, and incoming messages arrive through
 * handleResponse. Each incoming message is delivered to the listener set by startListening, one at
 * a time, on a single dispatch queue. Signalling the closer detaches the tab debugger and stops
 * the queue. While initialUrl is set, two Page requests are answered or dropped locally.
 */
package com.intellij.chromeConnector.extension;

import com.intellij.chromeConnector.debugger.WebKitDebugEventListener;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.util.Consumer;
import com.intellij.util.concurrency.QueueProcessor;

import java.io.IOException;

import org.chromium.sdk.RelayOk;
import org.chromium.sdk.SyncCallback;
import org.chromium.sdk.internal.websocket.WsConnection;
import org.chromium.sdk.util.SignalRelay;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.io.jsonRpc.JsonRpcServer;
import org.jetbrains.io.webSocket.Client;

class ExtWsConnection implements WsConnection, Disposable {
  /**
   * One shared RelayOk returned for every runInDispatchThread call.
   */
  private static final RelayOk DISPATCH_THREAD_PROMISES_TO_RELAY_OK = new RelayOk() {
  };

  /**
   * Length of the fixed request prefix, 6, so the id starts at index 6.
   */
  private static final int ID_PREFIX_LENGTH = "{\"id\":".length();

  /**
   * Runs tasks one at a time in arrival order; callbackDone gets the thrown RuntimeException, or
   * null on success, and the exception is still rethrown.
   */
  private final QueueProcessor<Pair<Runnable, SyncCallback>> dispatchQueue = new QueueProcessor<Pair<Runnable, SyncCallback>>(
      new Consumer<Pair<Runnable, SyncCallback>>() {
        @Override
        public void consume(Pair<Runnable, SyncCallback> task) {
          RuntimeException ex = null;
          try {
            task.first.run();
          }
          catch (RuntimeException e) {
            ex = e;
            throw e;
          }
          finally {
            if (task.second != null) {
              task.second.callbackDone(ex);
            }
          }
        }
      }, new Condition<Void>() {
    // Stop condition for the queue: true once the closer has been signalled, read at run time, so
    // closer being declared later is fine.
    @Override
    public boolean value(Void dummy) {
      return closer.isSignalled();
    }
  }
  );

  private final SignalRelay<Void> closer = SignalRelay.create(new SignalRelay.Callback<Void>() {
    @Override
    public void onSignal(Void data, Exception cause) throws RuntimeException, Error {
      remoteDebugger.detach();
    }
  });

  final RemoteDebugger remoteDebugger;
  final ExtBackedChromeConnection chromeConnection;
  final WebKitDebugEventListener debugEventListener;
  /**
   * Non-null only in the preliminary-page phase; set and cleared by ExtBackedChromeConnection.
   */
  String initialUrl;

  private Listener listener;

  public ExtWsConnection(int tabId, Client browser, JsonRpcServer jsonRpcServer, ExtBackedChromeConnection chromeConnection, WebKitDebugEventListener debugEventListener) {
    this.debugEventListener = debugEventListener;
    remoteDebugger = new RemoteDebugger(jsonRpcServer, browser, tabId);
    this.chromeConnection = chromeConnection;

    // Disposed together with the owning chrome connection.
    Disposer.register(chromeConnection, this);

    DebuggerService.getInstance().registerConnection(browser, tabId, this);
  }

  @Override
  public void startListening(Listener listener) {
    this.listener = listener;
  }

  @Override
  public void sendTextualMessage(String message) throws IOException {
    // while the initial url is set, the resource tree is answered locally and Page.enable is dropped
    if (initialUrl != null && message.length() < 70) {
      if (message.endsWith("\"Page.getResourceTree\",\"params\":{}}")) {
        // For {"id":12,"method":"Page.getResourceTree","params":{}} the text from index 6 up to
        // the first comma is "12".
        String id = message.substring(ID_PREFIX_LENGTH, message.indexOf(',', ID_PREFIX_LENGTH));
        // Synthetic reply with one frame whose url is initialUrl and no resources, marked fake so
        // the log shows it.
        handleResponse("{\"id\":" + id + ",\"result\":{\"frameTree\":{\"frame\":{\"id\":\"-1\",\"loaderId\":\"-1\",\"mimeType\":\"text/html\",\"url\":\"" + initialUrl + "\"},\"resources\":[]}}}", true);
        return;
      }
      else if (message.endsWith("\"Page.enable\",\"params\":{}}")) {
        // Page.enable is swallowed without any reply.
        return;
      }
    }

    ExtBackedChromeConnection.LOG.debug(message);
    remoteDebugger.sendCommand(message);
  }

  @Override
  public RelayOk runInDispatchThread(final Runnable runnable, @Nullable SyncCallback syncCallback) {
    // Queued rather than run directly, so callbacks keep the single-threaded order of the queue.
    dispatchQueue.add(Pair.create(runnable, syncCallback));
    return DISPATCH_THREAD_PROMISES_TO_RELAY_OK;
  }

  @Override
  public SignalRelay<?> getCloser() {
    return closer;
  }

  public void handleResponse(final String message) {
    handleResponse(message, false);
  }

  private void handleResponse(final String message, final boolean fake) {
    runInDispatchThread(new Runnable() {
      @Override
      public void run() {
        ExtBackedChromeConnection.LOG.debug((fake ? "FAKE " : "") + message);
        // startListening must have been called before any message is handled, or listener is null
        // here.
        listener.textMessageRecieved(message);
      }
    }, null);
  }

  @Override
  public void dispose() {
  }
}
