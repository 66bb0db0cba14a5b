package com.intellij.util.io.socketConnection;

import com.intellij.openapi.Disposable;
import java.io.IOException;

/** Stand-in for com.intellij.util.io.socketConnection.ClientSocketConnection. */
public interface ClientSocketConnection<Request extends AbstractRequest, Response extends AbstractResponse> {
  void open() throws IOException;
  /** Tries to connect again and again in the background until it succeeds or is closed. */
  void startPolling();
  void close();
  boolean isStopping();
  int getPort();
  ConnectionState getState();
  void addListener(SocketConnectionListener listener, Disposable parentDisposable);
  void sendRequest(Request request);
  void sendRequest(Request request, AbstractResponseToRequestHandler<? extends Response> handler);
  /** Sends the request; timeoutAction runs if no answer ends the request within timeout milliseconds. */
  void sendRequest(Request request, AbstractResponseToRequestHandler<? extends Response> handler, int timeout, Runnable timeoutAction);
  <R extends Response> void registerHandler(Class<R> responseClass, AbstractResponseHandler<R> handler);
}
