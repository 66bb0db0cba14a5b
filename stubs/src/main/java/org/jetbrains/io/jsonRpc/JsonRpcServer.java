package org.jetbrains.io.jsonRpc;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonToken;
import com.intellij.openapi.util.AsyncResult;
import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.io.webSocket.Client;

/**
 * Stand-in for org.jetbrains.io.jsonRpc.JsonRpcServer: calls the browser clients by domain and command, and serves the
 * registered domains to them. A message is a JSON array: {@code [DOMAIN, COMMAND, PARAM...]}, a call that wants an answer
 * starts with its id ({@code [ID, DOMAIN, COMMAND, PARAM...]}), and the answer is {@code [ID, RESULT]}.
 */
public class JsonRpcServer {
  private static final Gson GSON = new Gson();

  private final Map<String, Object> myDomains = new ConcurrentHashMap<String, Object>();
  private final Map<Integer, AsyncResult<Object>> myCalls = new ConcurrentHashMap<Integer, AsyncResult<Object>>();
  private final AtomicInteger myCallIds = new AtomicInteger();

  public void registerDomain(String name, Object domain, boolean overridable) {
    if (overridable) myDomains.putIfAbsent(name, domain); else myDomains.put(name, domain);
  }

  /** Sends a command whose last parameter is already JSON text. */
  public void sendWithRawPart(Client client, String domain, String command, CharSequence rawMessage, Object... params) {
    StringBuilder message = message(null, domain, command, params);
    message.setLength(message.length() - 1);
    client.send(message.append(',').append(rawMessage).append(']').toString());
  }

  public void send(Client client, String domain, String command, Object... params) {
    client.send(message(null, domain, command, params).toString());
  }

  /** Calls the command on the client; the result is set when the client answers. */
  @SuppressWarnings("unchecked")
  public <T> AsyncResult<T> call(Client client, String domain, String command, Object... params) {
    int id = myCallIds.incrementAndGet();
    AsyncResult<Object> result = new AsyncResult<Object>();
    myCalls.put(id, result);
    client.send(message(id, domain, command, params).toString());
    return (AsyncResult<T>)(AsyncResult<?>)result;
  }

  private static StringBuilder message(Integer id, String domain, String command, Object... params) {
    StringBuilder message = new StringBuilder("[");
    if (id != null) message.append(id).append(',');
    message.append(GSON.toJson(domain)).append(',').append(GSON.toJson(command));
    for (Object param : params) message.append(',').append(GSON.toJson(param instanceof CharSequence ? param.toString() : param));
    return message.append(']');
  }

  /** A message from the client: the answer to a call, or a command of a registered domain. */
  public void messageReceived(Client client, String message) throws IOException {
    JsonReader reader = new JsonReader(new StringReader(message));
    reader.beginArray();
    if (reader.peek() == JsonToken.NUMBER) {
      AsyncResult<Object> result = myCalls.remove(reader.nextInt());
      if (result == null) return;
      JsonElement value = JsonParser.parseReader(reader);
      if (value.isJsonNull()) result.setRejected(); else result.setDone(GSON.fromJson(value, Object.class));
      return;
    }
    String domain = reader.nextString();
    String command = reader.nextString();
    Object service = myDomains.get(domain);
    if (!(service instanceof JsonServiceInvocator)) throw new IOException("no domain " + domain + ": " + message);
    ((JsonServiceInvocator)service).invoke(command, client, reader, GSON, message);
  }
}
