package org.jetbrains.io.webSocket;

import com.intellij.util.messages.Topic;
import java.util.EventListener;
import java.util.List;
import java.util.Map;

/** Stand-in for org.jetbrains.io.webSocket.WebSocketServerListener: told when browsers connect to and leave the host's web socket server. */
public interface WebSocketServerListener extends EventListener {
  Topic<WebSocketServerListener> TOPIC = Topic.create("web socket server", WebSocketServerListener.class);

  default void connected(Client client, Map<String, List<String>> parameters) { }

  default void disconnected(Client client) { }
}
