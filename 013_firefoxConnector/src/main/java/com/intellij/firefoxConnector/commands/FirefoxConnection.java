/*
 * Connection to the Firefox extension used by the debug process. It opens and closes the link and
 * sends commands, with or without a handler for the reply to that command. Unsolicited responses
 * are routed by class to handlers registered through `registerHandler`.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.execution.ExecutionException;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.javascript.debugger.impl.BrowserConnection;
import com.intellij.util.io.socketConnection.ResponseToRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The socket link to the Firefox extension: commands go out, responses come back either to the
 * handler of their request or to the handler registered for their class.
 */
public interface FirefoxConnection extends BrowserConnection {
  /** Connects, launching Firefox if it does not answer. */
  void open() throws ExecutionException;

  void disconnect();

  /**
   * Sends with no handler for the reply; any response is left to the handlers registered by class.
   */
  void sendCommand(@NotNull FirefoxCommand<?> command);

  <R extends FirefoxResponse & ResponseToRequest> void sendCommand(@NotNull FirefoxCommand<R> command,
                                                                   @Nullable FirefoxResponseToRequestHandler<R> responseToRequestHandler);

  <R extends FirefoxResponse> void registerHandler(@NotNull Class<R> responseClass, @NotNull FirefoxResponseHandler<R> handler);

  /**
   * The port of the socket the extension is reached on.
   */
  int getPort();
}
