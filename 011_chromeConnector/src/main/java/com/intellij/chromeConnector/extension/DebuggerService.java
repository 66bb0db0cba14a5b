/*
 * Routes JSON-RPC commands arriving from a websocket client to per-tab ExtWsConnection objects.
 * Each client keeps a map from tab id to connection in its user data. registerConnection fills
 * that map, and disposing a connection removes its entry. invoke reads the tab id, then dispatches
 * on the command name. Responses and events are rebuilt into JSON strings by copying raw slices of
 * the original message, starting from an offset read by reflection. Console commands feed the
 * connection's console printer.
 */
package com.intellij.chromeConnector.extension;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.intellij.javascript.debugger.ConsolePrinter;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;
import com.intellij.util.StringBuilderSpinAllocator;

import gnu.trove.TIntObjectHashMap;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.jetbrains.io.jsonRpc.JsonServiceInvocator;
import org.jetbrains.io.webSocket.Client;

final class DebuggerService implements JsonServiceInvocator {
  /**
   * Per-client map from tab id to connection, stored in the Client's user data.
   */
  private static final Key<TIntObjectHashMap<ExtWsConnection>> CONNECTION_KEY = Key.create("wsConnection");

  /**
   * Count of trailing message characters left out when a raw part is copied.
   */
  private static final int TRAIL_LENGTH = 1;

  private static final Field JSON_READER_POSITION_FIELD;

  static {
    try {
      // Reflective access to the private "pos" field of Gson's JsonReader. If the field does not
      // exist, class initialisation fails with a RuntimeException.
      JSON_READER_POSITION_FIELD = JsonReader.class.getDeclaredField("pos");
      JSON_READER_POSITION_FIELD.setAccessible(true);
    }
    catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    }
  }

  public static DebuggerService getInstance() {
    return ServiceManager.getService(DebuggerService.class);
  }

  public void registerConnection(final Client client, final int tabId, final ExtWsConnection connection) {
    TIntObjectHashMap<ExtWsConnection> connections = client.getUserData(CONNECTION_KEY);
    if (connections == null) {
      connections = new TIntObjectHashMap<ExtWsConnection>();
      client.putUserData(CONNECTION_KEY, connections);
    }

    // Registering the same tab id twice for one client throws IllegalStateException.
    if (connections.put(tabId, connection) != null) {
      throw new IllegalStateException("Connection " + tabId + " for client " + client + " is already registered");
    }

    // Disposing the connection removes its tab entry, so later commands for that tab take the
    // null-connection path in invoke.
    Disposer.register(connection, new Disposable() {
      @Override
      public void dispose() {
        TIntObjectHashMap<ExtWsConnection> connections = client.getUserData(CONNECTION_KEY);
        if (connections != null) {
          connections.remove(tabId);
        }
      }
    });
  }

  @Override
  public void invoke(String command, Client client, org.jetbrains.io.jsonRpc.JsonReader reader, Gson gson, String message) throws IOException {
    TIntObjectHashMap<ExtWsConnection> connections = client.getUserData(CONNECTION_KEY);
    // The tab id is the first parameter and is read only when the client has a map.
    ExtWsConnection connection = connections == null ? null : connections.get(reader.nextInt());
    if (connection == null) {
      // For an unknown tab, "detached" and "handleResult" are silently ignored; any other command
      // throws with the raw message.
      if (command.equals("detached") || command.equals("handleResult")) {
        // no registered connection, ignore
        return;
      }
      else {
        throw new IllegalStateException("connection can not be null " + message);
      }
    }

    if (command.equals("handleResult")) {
      // A result payload is searched from '{' (an object), while an error payload is searched from
      // '"' (a string).
      handleResponse(connection, reader, "result", message, '{');
    }
    else if (command.equals("handleError")) {
      handleResponse(connection, reader, "error", message, '"');
    }
    else if (command.equals("handleEvent")) {
      handleEvent(connection, reader.nextString(), message);
    }
    else if (command.equals("detached")) {
      detached(connection);
    }
    else if (command.equals("scriptParsed")) {
      // Reads parameters in order: two strings, four ints, then two values via nextAsString.
      connection.debugEventListener.scriptParsed(reader.nextString(), reader.nextString(), reader.nextInt(), reader.nextInt(), reader.nextInt(), reader.nextInt(), reader.nextAsString(), reader.nextAsString());
    }
    else if (command.equals("globalObjectCleared")) {
      connection.debugEventListener.globalObjectCleared();
    }
    else if (command.equals("messageAdded")) {
      messageAdded(connection, reader);
    }
    else if (command.equals("paused")) {
      // nothing to do
    }
    else if (command.equals("messageGroupChanged")) {
      messageGroupChanged(connection, reader);
    }
    else if (command.equals("messageRepeated")) {
      connection.chromeConnection.consolePrinter.repeatLast();
    }
    else {
      throw new IllegalStateException("unknown method " + command);
    }
  }

  private static void messageAdded(ExtWsConnection connection, org.jetbrains.io.jsonRpc.JsonReader reader) throws IOException {
    ConsolePrinter.ConsoleMessageImpl consoleMessage = new ConsolePrinter.ConsoleMessageImpl();
    // The type comes from an int code. The url and line are read only if more parameters follow.
    consoleMessage.type = ConsolePrinter.ConsoleMessageType.find(reader.nextInt());
    consoleMessage.text = reader.nextString();
    if (reader.hasNext()) {
      consoleMessage.url = reader.nextString();
      consoleMessage.line = reader.nextInt();
    }
    // Call frames are read only for ERROR messages whose next token is an array; each frame is an
    // array of string, int, int, string.
    if (consoleMessage.type == ConsolePrinter.ConsoleMessageType.ERROR && reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
      SmartList<ConsolePrinter.CallFrame> callFrames = new SmartList<ConsolePrinter.CallFrame>();
      while (reader.hasNext()) {
        reader.beginArray();
        callFrames.add(new ConsolePrinter.CallFrame(reader.nextString(), reader.nextInt(), reader.nextInt(), reader.nextString()));
        reader.endArray();
      }
      reader.endArray();
      consoleMessage.callFrames = callFrames;
    }
    connection.chromeConnection.consolePrinter.add(consoleMessage);
  }

  private static void messageGroupChanged(ExtWsConnection connection, org.jetbrains.io.jsonRpc.JsonReader reader) throws IOException {
    boolean ended = reader.nextBoolean();
    List<String> parameters = reader.nextList();
    connection.chromeConnection.consolePrinter.add(new ConsolePrinter.ConsoleMessageGroup(parameters, ended));
  }

  private static void handleResponse(ExtWsConnection connection, org.jetbrains.io.jsonRpc.JsonReader reader, String kindName, String message, char indicator) throws IOException {
    // Produces {"id":N,"result":<raw>} or {"id":N,"error":{"message":<raw>}}, with the raw part
    // searched from the offset read through JSON_READER_POSITION_FIELD.
    int commandId = reader.nextInt();
    StringBuilder sb = StringBuilderSpinAllocator.alloc();
    try {
      sb.append("{\"id\":").append(commandId);
      appendRawPart(kindName, message, indicator, JSON_READER_POSITION_FIELD.getInt(reader), sb);

      connection.handleResponse(sb.toString());
    }
    catch (IllegalAccessException e) {
      throw new IOException(e);
    }
    finally {
      StringBuilderSpinAllocator.dispose(sb);
    }
  }

  /**
   * Finds the first indicator at or after the offset and copies from there up to the message end
   * minus TRAIL_LENGTH. For example, with id 3 and a message ending in {"a":1}], the output is
   * {"id":3,"result":{"a":1}}.
   */
  private static void appendRawPart(String propertyName, String message, char indicator, int indicatorOffset, StringBuilder sb) {
    sb.append(',').append('"').append(propertyName).append('"').append(':');

    int start = message.indexOf(indicator, indicatorOffset);
    // A missing '{' yields an empty object, as in {"id":3,"result":{}}. A missing '"' throws
    // IllegalArgumentException with the message.
    if (start == -1) {
      if (indicator == '{') {
        sb.append('{').append('}').append('}');
        return;
      }
      else {
        throw new IllegalArgumentException(message);
      }
    }

    boolean isError = propertyName.equals("error");
    // An error string is wrapped as {"message":...}, which needs one more closing brace at the
    // end.
    if (isError) {
      sb.append("{\"message\":");
    }

    sb.append(message, start, message.length() - TRAIL_LENGTH).append('}');
    if (isError) {
      sb.append('}');
    }
  }

  private static void detached(ExtWsConnection connection) {
    connection.chromeConnection.externallyDetached();
  }

  /**
   * Builds {"method":"name","params":<raw>}, taking the raw part from the first '{' anywhere in
   * the message, since the search starts at offset 0.
   */
  private static void handleEvent(ExtWsConnection connection, String method, String message) {
    StringBuilder sb = StringBuilderSpinAllocator.alloc();
    try {
      sb.append("{\"method\":\"").append(method).append('"');
      appendRawPart("params", message, '{', 0, sb);
      connection.handleResponse(sb.toString());
    }
    finally {
      StringBuilderSpinAllocator.dispose(sb);
    }
  }
}
