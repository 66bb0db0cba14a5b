package org.jetbrains.io.jsonRpc;

import com.intellij.openapi.util.AsyncResult;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.jetbrains.io.webSocket.Client;

/**
 * Stand-in for org.jetbrains.io.jsonRpc.JsonRpcServer: calls the browser clients by domain and command, and serves the
 * registered domains to them. The stand-in host has no web socket server, so no message leaves it and calls stay pending.
 */
public class JsonRpcServer {
  private final Map<String, Object> myDomains = new ConcurrentHashMap<String, Object>();

  public void registerDomain(String name, Object domain, boolean overridable) {
    if (overridable) myDomains.putIfAbsent(name, domain); else myDomains.put(name, domain);
  }


  /** Sends a command whose last parameter is already JSON text. */
  public void sendWithRawPart(Client client, String domain, String command, CharSequence rawMessage, Object... params) { }

  public void send(Client client, String domain, String command, Object... params) { }

  /** Calls the command on the client; the result is set when the client answers. */
  public <T> AsyncResult<T> call(Client client, String domain, String command, Object... params) {
    return new AsyncResult<T>();
  }
}
