/*
 * Application service that accepts browser connections over a web socket and exposes a JSON-RPC
 * channel to them. The constructor subscribes to connect events, tags each client with its browser
 * family and resolves any waiting requests for that family, while getConnectedBrowser either
 * returns a live client at once or queues a pending result for the next connect. The RPC server is
 * registered on the web socket server as the jsonRpc service, receives every domain from the
 * extension point, and backs the Debugger wrapper and openUrl. Access to pendingActions is guarded
 * by synchronizing on that map.
 */
package com.jetbrains.browserConnection;

import com.intellij.execution.ExecutionException;
import com.intellij.ide.browsers.BrowsersConfiguration;
import com.intellij.ide.browsers.BrowsersConfiguration.BrowserFamily;
import com.intellij.ide.browsers.WebBrowserSettings;
import com.intellij.ide.browsers.impl.DefaultUrlOpener;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Alarm;
import com.intellij.util.Consumer;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.messages.MessageBus;

import gnu.trove.TObjectProcedure;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.ChannelPipeline;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.ide.WebServerManager;
import org.jetbrains.io.jsonRpc.IdeaAwareJsonRpcServer;
import org.jetbrains.io.jsonRpc.JsonRpcServer;
import org.jetbrains.io.webSocket.Client;
import org.jetbrains.io.webSocket.ExceptionHandlerImpl;
import org.jetbrains.io.webSocket.WebSocketServer;
import org.jetbrains.io.webSocket.WebSocketServerListener;

public class BrowserConnection {
  private static final Logger LOG = Logger.getInstance(BrowserConnection.class);
  private static final Key<BrowserFamily> FAMILY_KEY = Key.create("browserFamily");

  private final WebSocketServer server;
  private final Debugger debugger;
  private final Alarm alarm = new Alarm(Alarm.ThreadToUse.POOLED_THREAD, ApplicationManager.getApplication());

  /**
   * Results waiting for a browser of a family to connect; one family may hold several, and every
   * read and write locks this map.
   */
  private final MultiMap<BrowserFamily, AsyncResult<Client>> pendingActions = MultiMap.createSmartList();

  private final JsonRpcServer rpcServer;

  public BrowserConnection(WebServerManager webServerManager) {
    MessageBus messageBus = ApplicationManager.getApplication().getMessageBus();
    messageBus.connect().subscribe(WebSocketServerListener.TOPIC, new WebSocketServerListener() {
      @Override
      public void connected(Client client, Map<String, List<String>> parameters) {
        String version = safeGet("v", parameters);
        String familyName = safeGet("f", parameters);
        LOG.info("Browser connected: version " + version + ", " + familyName);
        BrowserFamily family;
        // family not reported: infer it from whether a version was sent
        if (familyName == null) {
          // An empty or missing version means FIREFOX and any other means CHROME; a named family
          // goes through valueOf, which throws for a name that is not a constant.
          family = StringUtil.isEmpty(version) ? BrowserFamily.FIREFOX: BrowserFamily.CHROME;
        }
        else {
          family = BrowserFamily.valueOf(familyName);
        }
        client.putUserData(FAMILY_KEY, family);

        BrowserConnector connector = BrowserConnector.get(family);
        if (connector == null) {
          LOG.warn("There is no connector for " + family);
          return;
        }
        // checkVersion receives the raw value, which is null when the browser sent none.
        connector.checkVersion(version);

        Collection<AsyncResult<Client>> asyncResults;
        // All waiters for the family are taken out at once under the lock and resolved outside it;
        // a waiter that throws is logged and the rest still get the client.
        synchronized (pendingActions) {
          //noinspection ConstantConditions
          asyncResults = pendingActions.remove(family);
        }
        if (asyncResults != null) {
          for (AsyncResult<Client> asyncResult : asyncResults) {
            try {
              asyncResult.setDone(client);
            }
            catch (Throwable throwable) {
              LOG.error(throwable);
            }
          }
        }
      }

      @Override
      public void disconnected(Client client) {
        LOG.info("Browser disconnected: " + client.getUserData(FAMILY_KEY));
      }
    });

    MyExceptionHandler exceptionHandler = new MyExceptionHandler();
    server = new WebSocketServer(messageBus, exceptionHandler);
    rpcServer = new IdeaAwareJsonRpcServer(server, exceptionHandler);
    server.registerService("jsonRpc", rpcServer);

    webServerManager.addClosingListener(server);

    for (JsonRpcDomainBean domainBean : JsonRpcDomainBean.EP_NAME.getExtensions()) {
      rpcServer.registerDomain(domainBean.name, domainBean.getValue(), domainBean.overridable);
    }

    debugger = new Debugger(rpcServer);
  }

  /**
   * Adds the web socket server's handlers to a new pipeline, then the IDE info handler at its end;
   * one handler instance is shared by all pipelines, and getInstance fetches the BrowserConnection
   * service from the service manager.
   */
  static final class WebSocketPipelineConsumer implements Consumer<ChannelPipeline> {
    private static final IdeInfoServerHandler IDE_INFO_SERVER_HANDLER = new IdeInfoServerHandler();

    @Override
    public void consume(ChannelPipeline pipeline) {
      getInstance().server.consume(pipeline);
      pipeline.addLast("pluggable_ideInfo", IDE_INFO_SERVER_HANDLER);
    }
  }

  public static BrowserConnection getInstance() {
    return ServiceManager.getService(BrowserConnection.class);
  }

  @Nullable
  private static String safeGet(String name, Map<String, List<String>> parameters) {
    List<String> values = parameters.get(name);
    // Only the first value of a repeated parameter is used; an absent or empty list gives null.
    return values == null || values.isEmpty() ? null : values.get(0);
  }

  public Alarm getAlarm() {
    return alarm;
  }

  public boolean hasClients() {
    return server.hasClients();
  }

  public JsonRpcServer getRpcServer() {
    return rpcServer;
  }

  /**
   * Resolves at once with a connected client if one exists. Otherwise the result waits for the
   * next browser of this family to connect; rejecting it, including through disposal of the
   * parent, removes it from the queue so the connect handler no longer resolves it.
   */
  public AsyncResult<Client> getConnectedBrowser(final BrowserFamily browserFamily, @Nullable Disposable parentDisposable) {
    Client connectedBrowser = findConnectedBrowser(browserFamily);
    if (connectedBrowser != null) {
      AsyncResult.Done<Client> result = new AsyncResult.Done<Client>(connectedBrowser);
      return result;
    }

    final AsyncResult<Client> result = new AsyncResult<Client>();
    synchronized (pendingActions) {
      pendingActions.putValue(browserFamily, result);
      result.doWhenRejected(new Runnable() {
        @Override
        public void run() {
          synchronized (pendingActions) {
            pendingActions.removeValue(browserFamily, result);
          }
        }
      });
    }

    if (parentDisposable != null) {
      Disposer.register(parentDisposable, new Disposable() {
        @Override
        public void dispose() {
          result.setRejected();
        }
      });
    }

    return result;
  }

  @Nullable
  public Client findConnectedBrowser(final BrowserFamily browserFamily) {
    final Ref<Client> result = Ref.create();
    // forEachClient stops when the procedure returns false, which happens as soon as a match is
    // stored, so the first client of the family wins.
    server.forEachClient(new TObjectProcedure<Client>() {
      @Override
      public boolean execute(Client client) {
        if (client.getUserData(FAMILY_KEY) == browserFamily) {
          result.set(client);
        }
        return result.isNull();
      }
    });
    return result.get();
  }

  public Debugger getDebugger() {
    return debugger;
  }

  private static class MyExceptionHandler extends ExceptionHandlerImpl {
    @Override
    public void exceptionCaught(Throwable cause) {
      LOG.error(cause);
    }
  }

  /**
   * Firefox connectors are skipped; for every other family whose browser settings are active and
   * that has no connected client, the connector is asked to install its extension.
   */
  public void ensureExtensionsInstalled() {
    BrowsersConfiguration browsersConfiguration = BrowsersConfiguration.getInstance();
    for (BrowserConnector connector : BrowserConnector.EP_NAME.getExtensions()) {
      if (connector.getBrowserFamily() == BrowserFamily.FIREFOX) {
        continue;
      }

      WebBrowserSettings settings = browsersConfiguration.getBrowserSettings(connector.getBrowserFamily());
      if (settings.isActive() && findConnectedBrowser(connector.getBrowserFamily()) == null) {
        connector.ensureExtensionInstalled();
      }
    }
  }

  /**
   * True at once when a client of the family is connected; otherwise the connector's install
   * result, or false when no connector exists for the family.
   */
  public boolean ensureExtensionsInstalled(BrowserFamily browserFamily) {
    if (findConnectedBrowser(browserFamily) != null) {
      return true;
    }

    BrowserConnector connector = BrowserConnector.get(browserFamily);
    return connector != null && connector.ensureExtensionInstalled();
  }

  public void launchBrowser(BrowserFamily browserFamily) throws ExecutionException {
    BrowserConnector connector = BrowserConnector.get(browserFamily);
    // With no connector, assertTrue logs an error and the browser is not launched.
    if (!LOG.assertTrue(connector != null)) {
      return;
    }

    DefaultUrlOpener.launchBrowser(browserFamily, null, false, connector.getLaunchParameters());
  }

  /**
   * Typed wrapper over the RPC server for calls to the browser's Debugger domain.
   */
  public static final class Debugger {
    private final JsonRpcServer server;

    public Debugger(JsonRpcServer server) {
      this.server = server;
    }

    public AsyncResult<Double> attach(Client client, CharSequence iframeUrl, boolean usePreliminaryPage) {
      // Asks the client to attach to the given frame URL; the reply arrives through the returned
      // AsyncResult as a Double.
      return server.call(client, "Debugger", "attach", iframeUrl, usePreliminaryPage);
    }
  }

  public void openUrl(Client client, CharSequence url) {
    // send is used rather than call, so no reply is awaited.
    rpcServer.send(client, "Dom", "openUrl", url);
  }
}
