/*
 * Plays the browser as well as its extension: instead of Firefox's JavaScript engine it interprets
 * a small subset one line at a time, with no if, loops, objects or closures. An error while
 * running a loaded script propagates out to serve, which then drops the connection, whereas a
 * browser reports a script error and keeps the page debuggable.
 */
package browser.firefox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the browser end of the Firefox connector (the browser extension, which is not here): listens on a localhost
 * port and speaks the connector's protocol (NUL-ended "ID NAME key=value..." messages both ways, "\ " for a space in a
 * value). On openUrl it loads the page's scripts ({@code <script src>}), reports each script and function, and runs them
 * line by line: a small script's worth of JavaScript (functions and calls, var/let/const, assignments, return, + - * /,
 * number and string literals, console.log/info/warn/error/debug). At a line with a breakpoint it reports the hit and
 * serves frames and values until it is resumed. Lines are counted from 0, as the code sends them.
 * The port is the setting {@code firefox.connector.port}, else the first free one of the connector's 7830..7834.
 */
public class ConnectorExtension {
  private static final Pattern SCRIPT = Pattern.compile("<script[^>]*\\bsrc\\s*=\\s*\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);
  private static final Pattern FUNCTION = Pattern.compile("function\\s+(\\w+)\\s*\\(([^)]*)\\)\\s*\\{");
  private static final Map<String, Integer> LOG_TYPES = Map.of("log", 0, "info", 0, "warn", 1, "error", 2, "debug", 3);

  private final ServerSocket myServer;
  private final Map<Integer, String[]> myBreakpoints = new HashMap<>();
  private final List<Script> myScripts = new ArrayList<>();
  private final List<Frame> myStack = new ArrayList<>();
  private final List<Object> myValues = new ArrayList<>();
  private InputStream myIn;
  private OutputStream myOut;
  private int myNextTag;
  private boolean myDisconnected;

  public ConnectorExtension(int port) throws IOException {
    myServer = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
  }

  public static void main(String[] args) throws IOException {
    String setting = System.getProperty("firefox.connector.port");
    ConnectorExtension extension = new ConnectorExtension(setting != null ? Integer.parseInt(setting) : freePort());
    System.out.println("listening on " + extension.getPort());
    extension.serve();
  }

  /** The first free port of the ones the connector tries. */
  public static int freePort() throws IOException {
    for (int port = 7830; port < 7835; port++) {
      try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
        return port;
      }
      catch (IOException ignored) {
      }
    }
    throw new IOException("no free port in 7830..7834");
  }

  public int getPort() {
    return myServer.getLocalPort();
  }

  /** Serves one debugger connection after another until closed. */
  public void serve() {
    while (!myServer.isClosed()) {
      try (Socket socket = myServer.accept()) {
        myIn = socket.getInputStream();
        myOut = socket.getOutputStream();
        myDisconnected = false;
        myBreakpoints.clear();
        myScripts.clear();
        String[] command;
        while (!myDisconnected && (command = read()) != null) handle(command, false);
      }
      catch (IOException | RuntimeException ignored) {
      }
    }
  }

  public void close() throws IOException {
    myServer.close();
  }

  /** Handles a command; returns whether it lets a paused script go on. */
  private boolean handle(String[] command, boolean paused) throws IOException {
    String id = command[0];
    Map<String, String> p = parameters(command);
    switch (command[1]) {
      case "setBreakpoint":
        myBreakpoints.put(Integer.parseInt(p.get("id")), new String[]{p.get("url"), p.get("line")});
        send(id, "breakpoint", "status", "OK", "id", p.get("id"));
        return false;
      case "clearBreakpoint":
        myBreakpoints.remove(Integer.parseInt(p.get("id")));
        return false;
      case "openUrl":
        if (!paused) load(p.get("url"));
        return false;
      case "getStackFrames":
        if (paused) {
          int from = Integer.parseInt(p.get("from"));
          for (int i = from; i < myStack.size(); i++) {
            Frame frame = myStack.get(myStack.size() - 1 - i);
            send(id, "stackFrame", "index", String.valueOf(i), "line", String.valueOf(frame.line), "scriptTag", String.valueOf(frame.tag),
                 "function", frame.function, "url", frame.script.url);
          }
        }
        send(id, "finished");
        return false;
      case "getFrameValues":
        int index = Integer.parseInt(p.get("frame"));
        if (paused && index < myStack.size()) {
          for (Map.Entry<String, Object> local : myStack.get(myStack.size() - 1 - index).locals.entrySet()) {
            sendValue(id, local.getKey(), local.getValue());
          }
        }
        send(id, "finished");
        return false;
      case "evaluate":
        try {
          int frame = Integer.parseInt(p.get("frame"));
          if (!paused || frame >= myStack.size()) throw new IllegalStateException("not suspended");
          sendValue(id, p.get("expression"), new Parser(p.get("expression"), myStack.get(myStack.size() - 1 - frame)).expression());
          send(id, "finished");
        }
        catch (RuntimeException e) {
          send(id, "error", "message", String.valueOf(e.getMessage()));
        }
        return false;
      case "getProperties":
        send(id, "finished");
        return false;
      case "resume":
        return true;
      case "disconnect":
        send("-1", "disconnecting");
        myDisconnected = true;
        return true;
      case "setExcBreakpoint":
      case "clearExcBreakpoint":
      case "markValue":
      case "unmarkValue":
        return false;
      default:
        send(id, "error", "message", "unsupported command " + command[1]);
        return false;
    }
  }

  private void sendValue(String id, String name, Object value) throws IOException {
    myValues.add(value);
    String type = value instanceof String ? "1" : "0";
    send(id, "value", "name", name, "valueId", String.valueOf(myValues.size()), "valueType", type, "stringValue", text(value));
  }

  /** Loads the page: each script is reported (the file and each of its functions), then run. */
  private void load(String url) throws IOException {
    Path page = Paths.get(url.startsWith("file://") ? url.substring("file://".length()) : url);
    String html = Files.readString(page);
    List<Script> loaded = new ArrayList<>();
    // Only scripts with a src attribute are found; an inline script's body is never run, unlike in
    // a browser.
    Matcher matcher = SCRIPT.matcher(html);
    while (matcher.find()) {
      Path path = page.resolveSibling(matcher.group(1)).normalize();
      Script script = new Script("file://" + path.toString().replace('\\', '/'), Files.readAllLines(path), ++myNextTag);
      myScripts.add(script);
      loaded.add(script);
      send("-1", "scriptCreated", "url", script.url, "tag", String.valueOf(script.tag), "baseLine", "0",
           "lineExtent", String.valueOf(script.lines.size()));
      for (Function function : script.functions.values()) {
        send("-1", "scriptCreated", "url", script.url, "tag", String.valueOf(function.tag), "fun", function.name,
             "baseLine", String.valueOf(function.start), "lineExtent", String.valueOf(function.end - function.start + 1));
      }
    }
    send("-1", "locationChanged", "url", url);
    for (Script script : loaded) {
      if (myDisconnected) return;
      Frame frame = new Frame(script, null, script.tag);
      myStack.add(frame);
      run(frame, 0, script.lines.size());
      myStack.remove(frame);
    }
  }

  /** Runs lines [from, to) of the frame's script; a return ends it with its value. */
  private Object run(Frame frame, int from, int to) throws IOException {
    for (int line = from; line < to && !myDisconnected; line++) {
      String text = frame.script.lines.get(line).trim();
      if (text.endsWith(";")) text = text.substring(0, text.length() - 1).trim();
      if (text.isEmpty() || text.startsWith("//") || text.equals("}")) continue;
      Matcher function = FUNCTION.matcher(text);
      if (function.lookingAt()) {
        line = frame.script.functions.get(function.group(1)).end;
        continue;
      }
      frame.line = line;
      stopAtBreakpoint(frame);
      if (myDisconnected) return null;
      Matcher declaration = Pattern.compile("(?:(?:var|let|const)\\s+)?(\\w+)\\s*=\\s*(.+)").matcher(text);
      if (text.startsWith("return")) {
        return text.length() == 6 ? null : new Parser(text.substring(6), frame).expression();
      }
      else if (declaration.matches() && !declaration.group(2).startsWith("=")) {
        frame.locals.put(declaration.group(1), new Parser(declaration.group(2), frame).expression());
      }
      else {
        new Parser(text, frame).expression();
      }
    }
    return null;
  }

  private void stopAtBreakpoint(Frame frame) throws IOException {
    for (Map.Entry<Integer, String[]> breakpoint : myBreakpoints.entrySet()) {
      if (!breakpoint.getValue()[0].equals(frame.script.url) || Integer.parseInt(breakpoint.getValue()[1]) != frame.line) continue;
      send("-1", "breakpointReached", "id", String.valueOf(breakpoint.getKey()), "scriptTag", String.valueOf(frame.tag), "function", frame.function);
      myValues.clear();
      String[] command;
      while ((command = read()) != null) {
        if (handle(command, true)) return;
      }
      myDisconnected = true;
      return;
    }
  }

  private Object call(String name, List<Object> arguments, Frame caller) throws IOException {
    if (name.startsWith("console.")) {
      StringBuilder message = new StringBuilder();
      for (Object argument : arguments) message.append(message.length() == 0 ? "" : " ").append(argument instanceof String ? argument : text(argument));
      Integer type = LOG_TYPES.get(name.substring("console.".length()));
      send("-1", "logMessage", "type", String.valueOf(type == null ? 0 : type), "message", message.toString(), "url", caller.script.url,
           "line", String.valueOf(caller.line));
      return null;
    }
    // Functions of every script of the page are found, including scripts later in the page that a
    // browser would not have run yet, because load registers all of them before running any.
    for (Script script : myScripts) {
      Function function = script.functions.get(name);
      if (function == null) continue;
      Frame frame = new Frame(script, name, function.tag);
      for (int i = 0; i < function.parameters.size(); i++) {
        frame.locals.put(function.parameters.get(i), i < arguments.size() ? arguments.get(i) : null);
      }
      myStack.add(frame);
      try {
        return run(frame, function.start + 1, function.end);
      }
      finally {
        myStack.remove(frame);
      }
    }
    throw new IllegalStateException(name + " is not defined");
  }

  private static String text(Object value) {
    if (value == null) return "undefined";
    if (value instanceof Double && (Double)value == Math.rint((Double)value)) return String.valueOf(((Double)value).longValue());
    return String.valueOf(value);
  }

  private void send(String id, String name, String... parameters) throws IOException {
    StringBuilder message = new StringBuilder(id).append(' ').append(name);
    for (int i = 0; i < parameters.length; i += 2) {
      if (parameters[i + 1] != null) message.append(' ').append(parameters[i]).append('=').append(parameters[i + 1].replace(" ", "\\ "));
    }
    myOut.write(message.toString().getBytes(StandardCharsets.UTF_8));
    myOut.write(0);
    myOut.flush();
  }

  /** The next command as [id, name, key=value...], or null at the end of the stream. */
  private String[] read() throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    int c;
    while ((c = myIn.read()) > 0) bytes.write(c);
    if (c == -1) return null;
    List<String> parts = new ArrayList<>();
    StringBuilder part = new StringBuilder();
    String text = bytes.toString(StandardCharsets.UTF_8);
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      if (ch == '\\' && i + 1 < text.length() && text.charAt(i + 1) == ' ') {
        part.append(' ');
        i++;
      }
      else if (ch == ' ') {
        parts.add(part.toString());
        part.setLength(0);
      }
      else {
        part.append(ch);
      }
    }
    parts.add(part.toString());
    return parts.toArray(new String[0]);
  }

  private static Map<String, String> parameters(String[] command) {
    Map<String, String> map = new HashMap<>();
    for (int i = 2; i < command.length; i++) {
      int eq = command[i].indexOf('=');
      if (eq > 0) map.put(command[i].substring(0, eq), command[i].substring(eq + 1));
    }
    return map;
  }

  private final class Script {
    final String url;
    final List<String> lines;
    final int tag;
    final Map<String, Function> functions = new LinkedHashMap<>();

    Script(String url, List<String> lines, int tag) {
      this.url = url;
      this.lines = lines;
      this.tag = tag;
      for (int i = 0; i < lines.size(); i++) {
        Matcher matcher = FUNCTION.matcher(lines.get(i).trim());
        if (!matcher.lookingAt()) continue;
        int depth = 0;
        int end = i;
        for (int j = i; j < lines.size(); j++) {
          for (char ch : lines.get(j).toCharArray()) depth += ch == '{' ? 1 : ch == '}' ? -1 : 0;
          if (depth == 0) {
            end = j;
            break;
          }
        }
        List<String> parameters = new ArrayList<>();
        for (String parameter : matcher.group(2).split(",")) if (!parameter.isBlank()) parameters.add(parameter.trim());
        functions.put(matcher.group(1), new Function(matcher.group(1), parameters, i, end, ++myNextTag));
        i = end;
      }
    }
  }

  private static final class Function {
    final String name;
    final List<String> parameters;
    final int start;
    final int end;
    final int tag;

    Function(String name, List<String> parameters, int start, int end, int tag) {
      this.name = name;
      this.parameters = parameters;
      this.start = start;
      this.end = end;
      this.tag = tag;
    }
  }

  private static final class Frame {
    final Script script;
    final String function;
    final int tag;
    final Map<String, Object> locals = new LinkedHashMap<>();
    int line;

    Frame(Script script, String function, int tag) {
      this.script = script;
      this.function = function;
      this.tag = tag;
    }
  }

  /** Expressions: + - * / over number and string literals, names and calls. */
  private final class Parser {
    private final String myText;
    private final Frame myFrame;
    private int myPos;

    Parser(String text, Frame frame) {
      myText = text.trim();
      myFrame = frame;
    }

    Object expression() throws IOException {
      Object value = term();
      while (peek() == '+' || peek() == '-') {
        char op = myText.charAt(myPos++);
        Object right = term();
        value = op == '+' && (value instanceof String || right instanceof String) ? text(value) + text(right)
                : op == '+' ? number(value) + number(right) : number(value) - number(right);
      }
      return value;
    }

    private Object term() throws IOException {
      Object value = factor();
      while (peek() == '*' || peek() == '/') {
        char op = myText.charAt(myPos++);
        double right = number(factor());
        value = op == '*' ? number(value) * right : number(value) / right;
      }
      return value;
    }

    private Object factor() throws IOException {
      char c = peek();
      if (c == '(') {
        myPos++;
        Object value = expression();
        expect(')');
        return value;
      }
      if (c == '"' || c == '\'') {
        int end = myText.indexOf(c, myPos + 1);
        if (end < 0) throw new IllegalStateException("unterminated string");
        String value = myText.substring(myPos + 1, end);
        myPos = end + 1;
        return value;
      }
      int start = myPos;
      while (myPos < myText.length() && (Character.isLetterOrDigit(myText.charAt(myPos)) || ".$_".indexOf(myText.charAt(myPos)) >= 0)) myPos++;
      String word = myText.substring(start, myPos);
      if (word.isEmpty()) throw new IllegalStateException("unexpected " + myText.substring(start));
      if (Character.isDigit(word.charAt(0))) return Double.parseDouble(word);
      if (peek() == '(') {
        myPos++;
        List<Object> arguments = new ArrayList<>();
        while (peek() != ')') {
          arguments.add(expression());
          if (peek() == ',') myPos++;
        }
        myPos++;
        return call(word, arguments, myFrame);
      }
      if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
      if (word.equals("null") || word.equals("undefined")) return null;
      // Only the current frame and script frames still on the stack are searched, and load removes
      // each script's frame once it ends. So the globals of a script that already finished are
      // gone, unlike in a browser, where they stay on the page's global object.
      for (int i = myStack.indexOf(myFrame); i >= 0; i--) {
        Frame frame = myStack.get(i);
        if ((frame == myFrame || frame.function == null) && frame.locals.containsKey(word)) return frame.locals.get(word);
      }
      throw new IllegalStateException(word + " is not defined");
    }

    private double number(Object value) {
      return value instanceof Double ? (Double)value : Double.parseDouble(text(value));
    }

    private char peek() {
      while (myPos < myText.length() && myText.charAt(myPos) == ' ') myPos++;
      return myPos < myText.length() ? myText.charAt(myPos) : 0;
    }

    private void expect(char c) {
      if (peek() != c) throw new IllegalStateException("expected " + c);
      myPos++;
    }
  }
}
