package org.jetbrains.io.webSocket;

import com.intellij.util.messages.MessageBus;
import gnu.trove.TObjectProcedure;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jboss.netty.channel.ChannelPipeline;

/**
 * Stand-in for org.jetbrains.io.webSocket.WebSocketServer: the browsers connected over web sockets and the services they
 * call. Connections are announced on the message bus. The stand-in host opens no socket: a browser's end in this process
 * connects with {@link #clientConnected} to the host's server ({@link #getInstance}) and hands it its messages.
 */
public class WebSocketServer {
  private final MessageBus myMessageBus;
  private final ExceptionHandlerImpl myExceptionHandler;
  private final Map<String, Object> myServices = new ConcurrentHashMap<String, Object>();
  private final List<Client> myClients = new CopyOnWriteArrayList<Client>();

  private static volatile WebSocketServer ourInstance;

  public WebSocketServer(MessageBus messageBus, ExceptionHandlerImpl exceptionHandler) {
    myMessageBus = messageBus;
    myExceptionHandler = exceptionHandler;
    if (ourInstance == null) ourInstance = this;
  }

  /** The host's web socket server, which the browsers reach (the first one made); null until the host has made it. */
  public static WebSocketServer getInstance() {
    return ourInstance;
  }

  /** A browser connected, with the parameters of its request. */
  public void clientConnected(Client client, Map<String, List<String>> parameters) {
    myClients.add(client);
    myMessageBus.syncPublisher(WebSocketServerListener.TOPIC).connected(client, parameters);
  }

  public void clientDisconnected(Client client) {
    if (myClients.remove(client)) myMessageBus.syncPublisher(WebSocketServerListener.TOPIC).disconnected(client);
  }

  /** A text message from a connected browser, handed to the registered JSON-RPC service. */
  public void messageReceived(Client client, String message) {
    for (Object service : myServices.values()) {
      if (!(service instanceof org.jetbrains.io.jsonRpc.JsonRpcServer)) continue;
      try {
        ((org.jetbrains.io.jsonRpc.JsonRpcServer)service).messageReceived(client, message);
      }
      catch (Throwable e) {
        myExceptionHandler.exceptionCaught(e);
      }
    }
  }

  public void registerService(String name, Object service) {
    myServices.put(name, service);
  }

  /** Adds the web socket handlers to a pipeline of the built-in web server. */
  public void consume(ChannelPipeline pipeline) { }

  public boolean hasClients() {
    return !myClients.isEmpty();
  }

  public void forEachClient(TObjectProcedure<Client> procedure) {
    for (Client client : myClients) {
      if (!procedure.execute(client)) return;
    }
  }
}
