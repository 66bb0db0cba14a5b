package org.jetbrains.io.jsonRpc;

import org.jetbrains.io.webSocket.ExceptionHandlerImpl;
import org.jetbrains.io.webSocket.WebSocketServer;

/** Stand-in for org.jetbrains.io.jsonRpc.IdeaAwareJsonRpcServer: the JSON-RPC server of the host's web socket server. */
public class IdeaAwareJsonRpcServer extends JsonRpcServer {
  private final WebSocketServer myServer;
  private final ExceptionHandlerImpl myExceptionHandler;

  public IdeaAwareJsonRpcServer(WebSocketServer server, ExceptionHandlerImpl exceptionHandler) {
    myServer = server;
    myExceptionHandler = exceptionHandler;
  }
}
