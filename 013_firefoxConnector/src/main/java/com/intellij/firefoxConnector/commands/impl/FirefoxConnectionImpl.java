/*
 * Connects the IDE to the browser over a client socket, sending typed commands out and routing
 * parsed replies back. Every call forwards to one ClientSocketConnection, whose writer encodes
 * commands through FirefoxRequestWriter and whose reader decodes replies through
 * FirefoxResponseReader, both over UTF-8 streams. The constructor registers a handler so that a
 * DisconnectingResponse from the browser closes the connection. open tries the socket first and,
 * if that throws IOException, launches the browser and switches the connection to polling.
 * connectToFirefox closes the reloading service's current connection, then builds and opens a new
 * one.
 */
package com.intellij.firefoxConnector.commands.impl;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.util.ExecUtil;
import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxCommand;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.DisconnectingResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.reloading.FirefoxReloadingService;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.ide.browsers.WebBrowserSettings;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.util.io.socketConnection.ClientSocketConnection;
import com.intellij.util.io.socketConnection.ConnectionState;
import com.intellij.util.io.socketConnection.RequestResponseExternalizerFactory;
import com.intellij.util.io.socketConnection.RequestWriter;
import com.intellij.util.io.socketConnection.ResponseReader;
import com.intellij.util.io.socketConnection.ResponseToRequest;
import com.intellij.util.io.socketConnection.SocketConnectionFactory;
import com.intellij.util.io.socketConnection.SocketConnectionListener;
import com.jetbrains.browserConnection.BrowserConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirefoxConnectionImpl implements FirefoxConnection {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl");

  /**
   * Both constants go to SocketConnectionFactory.createConnection together with a null host.
   */
  private static final int DEFAULT_PORT = 7830;
  private static final int PORTS_ATTEMPT_NUMBER = 5;

  /**
   * The single underlying connection; its stopping flag, port, state, listeners and handlers are
   * the state of this object. The factory creates a new writer or reader for each stream it is
   * given, wrapping the raw stream in UTF-8 character conversion.
   */
  private final ClientSocketConnection<FirefoxCommand, FirefoxResponse> delegate = SocketConnectionFactory.createConnection(null, DEFAULT_PORT, PORTS_ATTEMPT_NUMBER, new RequestResponseExternalizerFactory<FirefoxCommand, FirefoxResponse>() {
    @NotNull
    @Override
    public RequestWriter<FirefoxCommand> createRequestWriter(@NotNull OutputStream out) throws IOException {
      final FirefoxRequestWriter firefoxRequestWriter = new FirefoxRequestWriter(new OutputStreamWriter(out, "UTF-8"));
      return firefoxRequestWriter;
    }

    @NotNull
    @Override
    public ResponseReader<FirefoxResponse> createResponseReader(@NotNull InputStream stream) throws IOException {
      final FirefoxResponseReader firefoxResponseReader = new FirefoxResponseReader(new BufferedReader(new InputStreamReader(stream, "UTF-8")));
      return firefoxResponseReader;
    }
  });

  public FirefoxConnectionImpl() {
    // Registered at construction so that a disconnect notice from the browser closes the socket
    // even when no disconnect was requested on this side.
    registerHandler(DisconnectingResponse.class, new DisconnectHandler());
  }

  public void queueRequest(Runnable runnable) {
    // The task runs at once on the caller's thread; nothing is queued or deferred.
    runnable.run();
  }

  @Override
  public void disconnect() {
    // Stops a second disconnect command from being sent when the connection is already shutting
    // down, for example when disconnect is called twice in a row.
    if (delegate.isStopping()) { //already requested to close
      return;
    }
    // Sends the disconnect command with no reply handler, passing 500 through unchanged and a
    // callback whose only job is to close the underlying connection.
    delegate.sendRequest(Commands.disconnect(), null, 500, new Runnable() {
      @Override
      public void run() {
        delegate.close();
      }
    });
  }

  @Override
  public void sendCommand(final FirefoxCommand<?> e) {
    delegate.sendRequest(e);
  }

  @Override
  public <R extends FirefoxResponse & ResponseToRequest> void sendCommand(@NotNull final FirefoxCommand<R> e,
                                                                          @Nullable final FirefoxResponseToRequestHandler<R> responseToRequestHandler) {
    // The handler may be null and is passed on as is.
    delegate.sendRequest(e, responseToRequestHandler);
  }

  @Override
  public <R extends FirefoxResponse> void registerHandler(@NotNull final Class<R> responseClass,
                                                          @NotNull final FirefoxResponseHandler<R> handler) {
    delegate.registerHandler(responseClass, handler);
  }

  @Override
  public int getPort() {
    return delegate.getPort();
  }

  @NotNull
  public ConnectionState getState() {
    final ConnectionState state = delegate.getState();
    return state;
  }

  public void addListener(@NotNull final SocketConnectionListener listener,
                          @NotNull final Disposable parentDisposable) {
    delegate.addListener(listener, parentDisposable);
  }

  public void open() throws ExecutionException {
    try {
      // An IOException here skips the macOS step and goes to the catch branch, which launches the
      // browser instead.
      delegate.open();

      if (SystemInfo.isMac) {
        final WebBrowserSettings browserSettings =
          BrowsersConfiguration.getInstance().getBrowserSettings(BrowsersConfiguration.BrowserFamily.FIREFOX);
        final String path = browserSettings.getPath();
        // The new-tab request is made only when the open command accepts extra arguments and the
        // configured path is non-empty and not absolute, such as an application name rather than a
        // path beginning with "/".
        if (BrowserUtil.isOpenCommandSupportArgs() && !path.isEmpty() && !path.startsWith("/")) {
          final String[] cmd = new String[]{ExecUtil.getOpenCommandPath(), "-a", path, "--args", "-new-tab"};
          // The started process is neither waited on nor checked.
          Runtime.getRuntime().exec(cmd);
        }
      }
    }
    catch (IOException e) {
      LOG.debug("Cannot connect to Firefox");
      LOG.debug(e);

      // The browser could not be reached, so it is started and the connection is switched to
      // polling rather than failing the open call.
      BrowserConnection.getInstance().launchBrowser(BrowsersConfiguration.BrowserFamily.FIREFOX);
      delegate.startPolling();
    }
  }

  public static FirefoxConnection connectToFirefox() throws ExecutionException {
    // Closes whatever connection the reloading service holds before the new one is created and
    // opened.
    FirefoxReloadingService.getInstance().closeConnection();
    final FirefoxConnection firefoxConnection = new FirefoxConnectionImpl();
    firefoxConnection.open();
    return firefoxConnection;
  }

  /**
   * Closes the delegate when the browser announces it is disconnecting; no reply is sent.
   */
  private class DisconnectHandler extends FirefoxResponseHandler<DisconnectingResponse> {
    @Override
    public void processResponse(DisconnectingResponse response) {
      delegate.close();
    }
  }
}
