/*
 * Connects a JavaScript debugging session to a Chrome tab through a browser extension that talks
 * to the IDE over a WebSocket JSON-RPC server. open records the target URL and reports "waiting",
 * closes itself if the extension client disconnects, and arms a delayed error balloon. It then
 * waits for a connected Chrome client, attaches the debugger to a tab and gets back a tab id. On
 * success it builds an ExtWsConnection plus an ExtBackedJsVm over it and starts processing.
 * currentUrl is shared with the tab listener, which updates it on navigation, and closing disposes
 * this object along with everything registered under it.
 */
package com.intellij.chromeConnector.extension;

import com.intellij.chromeConnector.ChromeExtensionUtil;
import com.intellij.chromeConnector.connection.ChromeConnection;
import com.intellij.chromeConnector.connection.impl.V8ConnectionImpl;
import com.intellij.chromeConnector.debugger.WebKitDebugEventListener;
import com.intellij.execution.ExecutionException;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.wm.ToolWindowId;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.AppUIUtil;
import com.intellij.util.Alarm;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.jetbrains.browserConnection.BrowserConnection;
import com.jetbrains.browserConnection.WebBrowserConnectorBundle;
import com.jetbrains.javascript.debugger.Url;
import com.jetbrains.javascript.debugger.Urls;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.sdk.DebugEventListener;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.TabDebugEventListener;
import org.chromium.sdk.internal.wip.ExtBackedJsVm;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.io.webSocket.Client;
import org.jetbrains.io.webSocket.WebSocketServerListener;
import org.jetbrains.io.webSocket.WebSocketServerListenerAdapter;

public class ExtBackedChromeConnection extends V8ConnectionImpl implements Disposable, ChromeConnection {
  static final Logger LOG = Logger.getInstance(ExtBackedChromeConnection.class);

  /**
   * When true, the tab is attached through a preliminary page and the real URL is loaded by an
   * explicit navigate only after the connection is up.
   */
  private final boolean usePreliminaryPage;
  /**
   * Volatile because both open and navigation callbacks write it, and readers may run on other
   * threads.
   */
  private volatile Url currentUrl;
  /**
   * Stays null until attach succeeds and is cleared again on dispose, which is why getJavascriptVm
   * checks it.
   */
  public ExtBackedJsVm jsVm;
  private ExtWsConnection wsConnection;

  ConsolePrinter consolePrinter;

  /**
   * Starts Chrome only when no connected Chrome client is found, and does not wait for it to
   * connect; open does that waiting.
   */
  public ExtBackedChromeConnection(boolean usePreliminaryPage) throws ExecutionException {
    BrowserConnection browserConnection = BrowserConnection.getInstance();
    if (browserConnection.findConnectedBrowser(BrowsersConfiguration.BrowserFamily.CHROME) == null) {
      browserConnection.launchBrowser(BrowsersConfiguration.BrowserFamily.CHROME);
    }

    this.usePreliminaryPage = usePreliminaryPage;
  }

  @Override
  public void open(@NotNull String url, ConsolePrinter consolePrinter, final WebKitDebugEventListener debugEventListener, final Project project) {
    this.currentUrl = Urls.newFromIdea(url);
    this.consolePrinter = consolePrinter;

    setState(ConnectionStatus.WAITING_FOR_CONNECTION, WebBrowserConnectorBundle.message("chrome.waiting.for.connection"), ChromeExtensionUtil.BROWSER_HYPERLINK_LISTENER);

    // Tied to this object through connect(this), so the subscription ends on dispose; disconnects
    // of other clients, or any disconnect before attach (wsConnection still null), are ignored.
    ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(WebSocketServerListener.TOPIC, new WebSocketServerListenerAdapter() {
      @Override
      public void disconnected(Client client) {
        if (wsConnection != null && wsConnection.remoteDebugger.client == client) {
          close(ConnectionStatus.DISCONNECTED.getStatusText() + " (browser disconnected)");
        }
      }
    });

    // If nothing has settled after 10000 ms (ten seconds), the alarm shows an error balloon on the
    // Debug tool window; the flag records that so the balloon can be hidden later.
    final AtomicBoolean errorBalloonShown = new AtomicBoolean();
    final Alarm errorBalloonAlarm = new Alarm();
    errorBalloonAlarm.addRequest(new Runnable() {
      @Override
      public void run() {
        errorBalloonShown.set(true);
        ToolWindowManager.getInstance(project).notifyByBalloon(ToolWindowId.DEBUG, MessageType.ERROR, WebBrowserConnectorBundle.message("chrome.balloon.waiting.for.connection"), null, ChromeExtensionUtil.BROWSER_HYPERLINK_LISTENER);
      }
    }, 10000, ModalityState.NON_MODAL);

    // The waiting for the browser is owned by this connection; once a client is available, the
    // debugger is attached to a tab for the current URL and yields the tab id as a Double.
    BrowserConnection.getInstance().getConnectedBrowser(BrowsersConfiguration.BrowserFamily.CHROME, this).doWhenDone(new AsyncResult.Handler<Client>() {
      @Override
      public void run(final Client browser) {
        BrowserConnection.getInstance().getDebugger().attach(browser, currentUrl.toExternalForm(), usePreliminaryPage).doWhenDone(new AsyncResult.Handler<Double>() {
          @Override
          public void run(Double tabId) {
            ExtWsConnection socket;
            try {
              // Constructing ExtWsConnection registers it as a disposable child of this connection
              // and with DebuggerService under this browser and tab id.
              wsConnection = new ExtWsConnection(tabId.intValue(), browser, BrowserConnection.getInstance().getRpcServer(), ExtBackedChromeConnection.this, debugEventListener);
              // While initialUrl is set, ExtWsConnection answers resource-tree requests locally
              // with this URL and drops Page.enable, so the real page is not loaded yet.
              if (usePreliminaryPage) {
                wsConnection.initialUrl = currentUrl.toExternalForm();
              }

              socket = wsConnection;
              jsVm = new ExtBackedJsVm(socket, new WebKitTabListener());
            }
            catch (IOException e) {
              LOG.error(e);
              setState(ConnectionStatus.CONNECTION_FAILED, "Cannot connect to Chrome tab, see logs");
              return;
            }

            setState(ConnectionStatus.CONNECTED, "Connected to JetBrains Chrome Extension");
            // The queued task clears initialUrl before navigating, so Page messages from then on
            // reach the browser instead of being faked.
            if (usePreliminaryPage) {
              queueRequest(new Runnable() {
                @Override
                public void run() {
                  wsConnection.initialUrl = null;
                  wsConnection.remoteDebugger.navigate(currentUrl.toExternalForm(), true);
                }
              });
            }
            startProcessing();
          }
        }).doWhenRejected(new Runnable() {
          @Override
          public void run() {
            setState(ConnectionStatus.CONNECTION_FAILED, "Cannot connect to Chrome tab, ensure that Web Inspector is closed (vote for http://code.google.com/p/chromium/issues/detail?id=129539)");
          }
        }).doWhenProcessed(new Runnable() {
          @Override
          public void run() {
            // Runs after success or rejection of the attach: cancels the pending balloon and hides
            // it if it was already shown.
            Disposer.dispose(errorBalloonAlarm);
            if (errorBalloonShown.get()) {
              AppUIUtil.hideToolWindowBalloon(ToolWindowId.DEBUG, project);
            }
          }
        });
      }
    });
  }

  @Nullable
  @Override
  public JavascriptVm getJavascriptVm() {
    return jsVm == null ? null : jsVm.getJavascriptVm();
  }

  @Override
  protected void onDisconnected() {
  }

  /**
   * Disposing clears jsVm and also disposes the ExtWsConnection and message-bus connection
   * registered under this object.
   */
  @Override
  protected void onClosed() {
    Disposer.dispose(this);
  }

  @Override
  public void dispose() {
    jsVm = null;
  }

  @Override
  public String getCurrentUrl() {
    // Decoded form for display; open stores the URL from the IDE's form, navigation events store
    // it from the browser's encoded form.
    return currentUrl.toDecodedForm(true);
  }

  /**
   * Closes with a status text that lists the ways a tab can stop being debugged from the browser
   * side.
   */
  public void externallyDetached() {
    close(ConnectionStatus.DISCONNECTED.getStatusText() + " (tab was closed or Web Inspector was opened or explicitly detached via Chrome info bar)");
  }

  /**
   * Forwards debug events to this connection's listener and keeps currentUrl in step with the
   * tab's navigations.
   */
  private class WebKitTabListener implements TabDebugEventListener {
    @Override
    public DebugEventListener getDebugEventListener() {
      return ExtBackedChromeConnection.this.getDebugEventListener();
    }

    @Override
    public void navigated(String newUrl) {
      LOG.debug("Navigated to " + newUrl);
      currentUrl = Urls.newFromEncoded(newUrl);
    }

    @Override
    public void closed() {
    }
  }

  @Override
  public RemoteDebugger getRemoteDebugger() {
    // Reachable only after attach has created wsConnection.
    return wsConnection.remoteDebugger;
  }
}
