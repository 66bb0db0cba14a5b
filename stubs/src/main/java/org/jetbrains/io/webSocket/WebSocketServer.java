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
 * call. Connections are announced on the message bus; the stand-in host opens no socket, so no browser connects.
 */
public class WebSocketServer {
  private final MessageBus myMessageBus;
  private final ExceptionHandlerImpl myExceptionHandler;
  private final Map<String, Object> myServices = new ConcurrentHashMap<String, Object>();
  private final List<Client> myClients = new CopyOnWriteArrayList<Client>();

  public WebSocketServer(MessageBus messageBus, ExceptionHandlerImpl exceptionHandler) {
    myMessageBus = messageBus;
    myExceptionHandler = exceptionHandler;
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
