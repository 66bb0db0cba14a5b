/*
 * Runs inside the host's own JVM: it calls WebSocketServer directly and receives the host's calls
 * through a Client callback, so no socket to the host is ever opened, unlike a browser extension,
 * which runs in the browser and connects from there.
 */
package browser.chrome;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.io.webSocket.Client;
import org.jetbrains.io.webSocket.WebSocketServer;

/**
 * Stand-in for the browser end of the Chrome connector: Chrome's IDE extension, which is not here. It reaches the browser's
 * tabs through the browser's remote-debugging port (the port the browser writes to DevToolsActivePort in its profile),
 * connects to the host's web socket server as a Chrome client and serves the host's Debugger calls: {@code attach} opens a
 * tab (blank when the page comes later) with its debugging socket and answers the tab's id, {@code sendCommand} passes a
 * protocol command on, {@code navigate}, {@code enableConsole}, {@code detach}. The tab's results, errors and events come
 * back as {@code handleResult}, {@code handleError}, {@code handleEvent}; parsed scripts, console messages, cleared global
 * objects and a tab closed by the browser as {@code scriptParsed}, {@code messageAdded}, {@code globalObjectCleared} and
 * {@code detached}.
 */
public final class DebuggerExtension {
  private static final String VERSION = "1.0";
  /** Ids of the extension's own commands, above those of the host's. */
  private static final int OWN_IDS = 1000000000;
  private static final long WAIT_MILLIS = 30000;
  private static final Gson GSON = new Gson();

  private final int myPort;
  private final HttpClient myHttp = HttpClient.newHttpClient();
  private final ExecutorService myCalls = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "chrome extension");
    thread.setDaemon(true);
    return thread;
  });
  private final Map<Integer, Tab> myTabs = new ConcurrentHashMap<Integer, Tab>();
  private final AtomicInteger myTabIds = new AtomicInteger();
  private final AtomicInteger myOwnIds = new AtomicInteger(OWN_IDS);
  private Client myClient;

  private DebuggerExtension(int port) {
    myPort = port;
  }

  /** Starts the extension of the browser whose profile is given, once the browser listens. */
  public static void start(final Path profile) {
    Thread thread = new Thread(() -> {
      Path portFile = profile.resolve("DevToolsActivePort");
      long deadline = System.currentTimeMillis() + WAIT_MILLIS;
      try {
        while (System.currentTimeMillis() < deadline) {
          List<String> lines = Files.exists(portFile) ? Files.readAllLines(portFile, StandardCharsets.UTF_8) : Collections.<String>emptyList();
          if (!lines.isEmpty() && !lines.get(0).isEmpty() && WebSocketServer.getInstance() != null) {
            new DebuggerExtension(Integer.parseInt(lines.get(0).trim())).connect();
            return;
          }
          Thread.sleep(100);
        }
      }
      catch (Exception ignored) {
      }
    }, "chrome extension start");
    thread.setDaemon(true);
    thread.start();
  }

  private void connect() {
    myClient = new Client(message -> myCalls.execute(() -> fromHost(message)));
    Map<String, List<String>> parameters = new ConcurrentHashMap<String, List<String>>();
    parameters.put("v", Collections.singletonList(VERSION));
    parameters.put("f", Collections.singletonList("CHROME"));
    WebSocketServer.getInstance().clientConnected(myClient, parameters);
  }

  private void toHost(Object... parts) {
    StringBuilder message = new StringBuilder("[\"Debugger\"");
    for (Object part : parts) message.append(',').append(part instanceof JsonElement ? part.toString() : GSON.toJson(part));
    WebSocketServer.getInstance().messageReceived(myClient, message.append(']').toString());
  }

  private void fromHost(String message) {
    JsonArray array = JsonParser.parseString(message).getAsJsonArray();
    int i = 0;
    Integer callId = array.get(0).getAsJsonPrimitive().isNumber() ? array.get(i++).getAsInt() : null;
    String domain = array.get(i++).getAsString();
    String command = array.get(i++).getAsString();
    try {
      if (!"Debugger".equals(domain)) return;
      if ("attach".equals(command)) {
        int tabId = attach(array.get(i).getAsString(), array.get(i + 1).getAsBoolean());
        WebSocketServer.getInstance().messageReceived(myClient, "[" + callId + "," + tabId + "]");
        return;
      }
      Tab tab = myTabs.get(array.get(i++).getAsInt());
      if (tab == null) return;
      if ("sendCommand".equals(command)) {
        tab.send(array.get(i).toString());
      }
      else if ("enableConsole".equals(command)) {
        tab.own("Runtime.enable", new JsonObject());
      }
      else if ("navigate".equals(command)) {
        if (array.get(i + 1).getAsBoolean()) tab.own("Page.enable", new JsonObject());
        JsonObject params = new JsonObject();
        params.addProperty("url", array.get(i).getAsString());
        tab.own("Page.navigate", params);
      }
      else if ("detach".equals(command)) {
        tab.close();
      }
    }
    catch (Exception e) {
      if (callId != null) WebSocketServer.getInstance().messageReceived(myClient, "[" + callId + ",null]");
    }
  }

  /** Opens a tab showing the URL (a blank one for a preliminary page) and its debugging socket. */
  private int attach(String url, boolean usePreliminaryPage) throws Exception {
    String target = usePreliminaryPage ? "about:blank" : url;
    HttpResponse<String> response = myHttp.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + myPort + "/json/new?" + target))
                                                  .PUT(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString());
    JsonObject created = JsonParser.parseString(response.body()).getAsJsonObject();
    Tab tab = new Tab(myTabIds.incrementAndGet(), created.get("id").getAsString());
    tab.mySocket = myHttp.newWebSocketBuilder().buildAsync(URI.create(created.get("webSocketDebuggerUrl").getAsString()), tab).join();
    myTabs.put(tab.myId, tab);
    return tab.myId;
  }

  /** A debugged tab: its debugging socket, whose messages are handed to the host. */
  private final class Tab implements WebSocket.Listener {
    final int myId;
    final String myTargetId;
    volatile WebSocket mySocket;
    private final StringBuilder myPartial = new StringBuilder();
    private volatile boolean myClosing;

    Tab(int id, String targetId) {
      myId = id;
      myTargetId = targetId;
    }

    synchronized void send(String text) {
      mySocket.sendText(text, true).join();
    }

    void own(String method, JsonObject params) {
      JsonObject command = new JsonObject();
      command.addProperty("id", myOwnIds.incrementAndGet());
      command.addProperty("method", method);
      command.add("params", params);
      send(command.toString());
    }

    void close() throws Exception {
      myClosing = true;
      myTabs.remove(myId);
      mySocket.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
      myHttp.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + myPort + "/json/close/" + myTargetId)).build(), HttpResponse.BodyHandlers.discarding());
    }

    @Override
    public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
      myPartial.append(data);
      if (last) {
        String text = myPartial.toString();
        myPartial.setLength(0);
        try {
          fromTab(JsonParser.parseString(text).getAsJsonObject());
        }
        catch (RuntimeException e) {
          System.err.println("chrome extension: " + e);
        }
      }
      socket.request(1);
      return null;
    }

    @Override
    public CompletionStage<?> onClose(WebSocket socket, int statusCode, String reason) {
      if (!myClosing) {
        myTabs.remove(myId);
        toHost("detached", myId);
      }
      return null;
    }

    private void fromTab(JsonObject message) {
      if (message.has("id")) {
        int id = message.get("id").getAsInt();
        if (id > OWN_IDS) return;
        if (message.has("error")) {
          JsonObject error = message.getAsJsonObject("error");
          toHost("handleError", myId, id, error.has("message") ? error.get("message").getAsString() : error.toString());
        }
        else {
          toHost("handleResult", myId, id, message.has("result") ? message.get("result") : new JsonObject());
        }
        return;
      }
      String method = message.get("method").getAsString();
      JsonObject params = message.has("params") ? message.getAsJsonObject("params") : new JsonObject();
      if ("Debugger.scriptParsed".equals(method)) {
        String sourceMap = params.has("sourceMapURL") ? params.get("sourceMapURL").getAsString() : "";
        toHost("scriptParsed", myId, params.get("scriptId").getAsString(), params.get("url").getAsString(), params.get("startLine").getAsInt(),
               params.get("startColumn").getAsInt(), params.get("endLine").getAsInt(), params.get("endColumn").getAsInt(),
               sourceMap.isEmpty() ? null : sourceMap, null);
      }
      else if ("Runtime.consoleAPICalled".equals(method)) {
        consoleMessage(params);
      }
      else if ("Runtime.executionContextsCleared".equals(method)) {
        toHost("globalObjectCleared", myId);
      }
      else if (method.startsWith("Runtime.")) {
        // the console's own events: the extension enabled the domain for the console alone
      }
      else {
        toHost("handleEvent", myId, method, params);
      }
    }

    /** A console call: its type (0 information, 1 warning, 2 error), text, and the page's URL and line that made it. */
    private void consoleMessage(JsonObject params) {
      String type = params.get("type").getAsString();
      int kind = "warning".equals(type) ? 1 : Arrays.asList("error", "assert").contains(type) ? 2 : 0;
      StringBuilder text = new StringBuilder();
      for (JsonElement arg : params.getAsJsonArray("args")) {
        JsonObject value = arg.getAsJsonObject();
        if (text.length() > 0) text.append(' ');
        text.append(value.has("value") ? (value.get("value").isJsonPrimitive() ? value.get("value").getAsString() : value.get("value").toString())
                    : value.has("description") ? value.get("description").getAsString() : value.get("type").getAsString());
      }
      JsonArray frames = params.has("stackTrace") ? params.getAsJsonObject("stackTrace").getAsJsonArray("callFrames") : new JsonArray();
      if (frames.size() == 0) {
        toHost("messageAdded", myId, kind, text.toString());
      }
      else {
        JsonObject frame = frames.get(0).getAsJsonObject();
        toHost("messageAdded", myId, kind, text.toString(), frame.get("url").getAsString(), frame.get("lineNumber").getAsInt());
      }
    }
  }
}
