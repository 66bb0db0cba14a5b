package com.jetbrains.cidr.execution.debugger.backend.gdb;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.ProcessOutputTypes;
import com.intellij.util.Function;
import com.jetbrains.cidr.execution.Installer;
import com.jetbrains.cidr.execution.debugger.OCDebuggerLog;
import com.jetbrains.cidr.execution.debugger.backend.BackendDriverStarter;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotCollectVariablesException;
import com.jetbrains.cidr.execution.debugger.backend.DBCannotEvaluateException;
import com.jetbrains.cidr.execution.debugger.backend.DebuggerBackendDriver;
import com.jetbrains.cidr.execution.debugger.backend.LLFrame;
import com.jetbrains.cidr.execution.debugger.backend.LLThread;
import com.jetbrains.cidr.execution.debugger.backend.LLValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Drives GDB through its machine interface (MI): the starter gives the command line, commands are sent with a token
 * and their result records awaited, and the asynchronous records (stops, running, output) are told to the handler.
 * Values are GDB variable objects: a value's id is its object's name, so its children can be listed.
 */
public class GDBDriver extends DebuggerBackendDriver {
  private static final long TIMEOUT_MILLIS = 10000;
  private static final String[] ACCESS_CHILDREN = {"public", "private", "protected"};

  @NotNull private final Handler myHandler;
  @NotNull private final BackendDriverStarter myStarter;
  @NotNull private final Installer myInstaller;
  private final Map<Integer, Map<String, Object>> myResults = new HashMap<Integer, Map<String, Object>>();
  private final List<String> myVariableObjects = new ArrayList<String>();
  /** The handler is told of events in their order on a thread of its own, so it may send commands. */
  private final ExecutorService myEvents = Executors.newSingleThreadExecutor(r -> {
    final Thread thread = new Thread(r, "GDB events");
    thread.setDaemon(true);
    return thread;
  });
  private Process myProcess;
  private OutputStream myInput;
  private int myToken;
  private volatile boolean myExited;

  public GDBDriver(@NotNull Handler handler, @NotNull BackendDriverStarter starter, @NotNull Installer installer) {
    myHandler = handler;
    myStarter = starter;
    myInstaller = installer;
  }

  /** Architecture passed to GDB as --arch, or null for GDB's default. */
  @Nullable
  public String getArchId() {
    return null;
  }

  @NotNull
  public Installer getInstaller() {
    return myInstaller;
  }

  /** Whether the target runs on a device rather than locally. */
  public boolean isRemote() {
    return false;
  }

  /** Starts GDB and reads its records until it exits. */
  public void start() throws ExecutionException {
    final GeneralCommandLine commandLine = myStarter.kickStart(this);
    myProcess = commandLine.createProcess();
    myInput = myProcess.getOutputStream();
    final Thread reader = new Thread(new Runnable() {
      @Override
      public void run() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(myProcess.getInputStream(), StandardCharsets.UTF_8))) {
          String line;
          while ((line = in.readLine()) != null) {
            handleRecord(line);
          }
        }
        catch (IOException e) {
          OCDebuggerLog.LOG.debug(e);
        }
        finally {
          myExited = true;
          synchronized (myResults) {
            myResults.notifyAll();
          }
          myEvents.execute(() -> myHandler.exited());
          myEvents.shutdown();
        }
      }
    }, "GDB driver");
    reader.setDaemon(true);
    reader.start();
    command("-gdb-set confirm off");
  }

  /** Loads the program to run and its symbols. */
  public void loadForLaunch(@NotNull String executable) throws ExecutionException {
    command("-file-exec-and-symbols " + quote(executable));
  }

  /** Sets a breakpoint at the line (1-based) of the file; returns GDB's number of it. */
  public int addBreakpoint(@NotNull String path, int line) throws ExecutionException {
    final Map<String, Object> result = command("-break-insert " + quote(path + ":" + line));
    return Integer.parseInt(string(tuple(result.get("bkpt")).get("number")));
  }

  /** Deletes the breakpoint of GDB's number. */
  public void removeBreakpoint(int number) throws ExecutionException {
    command("-break-delete " + number);
  }

  public void launch() throws ExecutionException {
    command("-exec-run");
  }

  /** Goes on from a stop; the values of the stop are forgotten. */
  public void resume() throws ExecutionException {
    forgetValues();
    command("-exec-continue");
  }

  /** Ends GDB and the program it debugs. */
  public void stop() {
    if (myProcess == null) return;
    try {
      synchronized (this) {
        myInput.write("-gdb-exit\n".getBytes(StandardCharsets.UTF_8));
        myInput.flush();
      }
      myProcess.waitFor(2, java.util.concurrent.TimeUnit.SECONDS);
    }
    catch (IOException e) {
      OCDebuggerLog.LOG.debug(e);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    myProcess.destroy();
  }

  /** The frames of the thread, innermost first. */
  @NotNull
  public List<LLFrame> getFrames(int threadId) throws ExecutionException {
    final List<LLFrame> frames = new ArrayList<LLFrame>();
    for (Object each : list(command("-stack-list-frames --thread " + threadId).get("stack"))) {
      final Map<String, Object> frame = tuple(each);
      final String function = string(frame.get("func"));
      final String line = string(frame.get("line"));
      frames.add(new LLFrame(Integer.parseInt(string(frame.get("level"))), function == null ? LLFrame.UNKNOWN_FUNCTION : function,
                             string(frame.get("fullname")), line == null ? 0 : Integer.parseInt(line)));
    }
    return frames;
  }

  /** The arguments and locals of the frame. */
  @NotNull
  public List<LLValue> getVariables(int threadId, int frameNumber) throws ExecutionException {
    final List<LLValue> result = new ArrayList<LLValue>();
    final Map<String, Object> variables = command("-stack-list-variables --thread " + threadId + " --frame " + frameNumber + " --no-values");
    for (Object each : list(variables.get("variables"))) {
      final Map<String, Object> variable = tuple(each);
      final String name = string(variable.get("name"));
      final LLValue.Kind kind = variable.containsKey("arg") ? LLValue.Kind.ARGUMENT : LLValue.Kind.LOCAL;
      try {
        result.add(createValue(threadId, frameNumber, name, name, kind));
      }
      catch (DBCannotEvaluateException e) {
        OCDebuggerLog.LOG.debug(e);
      }
    }
    return result;
  }

  @Override
  public LLValue evaluate(int threadId, int frameNumber, String expression) throws ExecutionException, DBCannotEvaluateException {
    return createValue(threadId, frameNumber, expression, expression, LLValue.Kind.EVALUATED);
  }

  @Override
  public List<LLValue> getVariableChildren(LLValue value) throws ExecutionException, DBCannotCollectVariablesException {
    final List<LLValue> result = new ArrayList<LLValue>();
    try {
      addChildren(value.getId(), value.getKind(), result);
    }
    catch (DBCannotEvaluateException e) {
      throw new DBCannotCollectVariablesException(e);
    }
    return result;
  }

  /**
   * The children of the variable object; the access groups C++ classes show (public, private) are left out, their members
   * taken, and so are empty base classes.
   */
  private void addChildren(String id, LLValue.Kind kind, List<LLValue> result) throws ExecutionException, DBCannotEvaluateException {
    for (Object each : list(evaluating("-var-list-children --all-values " + quote(id)).get("children"))) {
      final Map<String, Object> child = tuple(each);
      final String name = string(child.get("name"));
      final String expression = string(child.get("exp"));
      if (child.get("type") == null && isAccessGroup(expression)) {
        addChildren(name, kind, result);
        continue;
      }
      // an empty base class (named after its type) holds no value
      if (expression != null && expression.equals(string(child.get("type"))) && "0".equals(string(child.get("numchild")))) continue;
      String path = expression;
      try {
        path = string(command("-var-info-path-expression " + quote(name)).get("path_expr"));
      }
      catch (ExecutionException e) {
        OCDebuggerLog.LOG.debug(e);
      }
      result.add(toValue(child, name, expression, path, kind));
    }
  }

  private static boolean isAccessGroup(String expression) {
    for (String group : ACCESS_CHILDREN) {
      if (group.equals(expression)) return true;
    }
    return false;
  }

  @Override
  public List<LLValue> arraySlice(int threadId, int frameNumber, LLValue pointer, int from, int count, Function<Void, Boolean> cancelled)
    throws ExecutionException, DBCannotEvaluateException, DBCannotCollectVariablesException {
    final List<LLValue> result = new ArrayList<LLValue>();
    for (int i = from; i < from + count; i++) {
      if (cancelled.fun(null)) break;
      final String expression = "(" + pointer.getReferenceExpression() + ")[" + i + "]";
      result.add(createValue(threadId, frameNumber, expression, "[" + i + "]", LLValue.Kind.EVALUATED));
    }
    return result;
  }

  private LLValue createValue(int threadId, int frameNumber, String expression, String name, LLValue.Kind kind)
    throws ExecutionException, DBCannotEvaluateException {
    final Map<String, Object> created = evaluating("-var-create --thread " + threadId + " --frame " + frameNumber + " - * " + quote(expression));
    final String id = string(created.get("name"));
    synchronized (myVariableObjects) {
      myVariableObjects.add(id);
    }
    return toValue(created, id, name, expression, kind);
  }

  private static LLValue toValue(Map<String, Object> object, String id, String name, String expression, LLValue.Kind kind) {
    final String value = string(object.get("value"));
    final String type = string(object.get("type"));
    final String numChildren = string(object.get("numchild"));
    return new LLValue(id, name, type == null ? "" : type, null, value == null ? "" : value, kind,
                       numChildren == null ? -1 : Integer.parseInt(numChildren), null, false, null, expression, false,
                       "{...}".equals(value));
  }

  private void forgetValues() throws ExecutionException {
    final List<String> objects;
    synchronized (myVariableObjects) {
      objects = new ArrayList<String>(myVariableObjects);
      myVariableObjects.clear();
    }
    for (String object : objects) {
      command("-var-delete " + quote(object));
    }
  }

  /** A command whose error is the expression's: GDB's message is kept as the reason it can't be evaluated. */
  private Map<String, Object> evaluating(String command) throws ExecutionException, DBCannotEvaluateException {
    final Map<String, Object> result = send(nextToken(), command);
    if ("error".equals(result.get(""))) throw new DBCannotEvaluateException(string(result.get("msg")));
    return result;
  }

  /** Sends the command and waits for its result record; an error record fails. */
  @NotNull
  public Map<String, Object> command(@NotNull String command) throws ExecutionException {
    final Map<String, Object> result = send(nextToken(), command);
    if ("error".equals(result.get(""))) throw new ExecutionException(command + ": " + string(result.get("msg")));
    return result;
  }

  private synchronized int nextToken() {
    return ++myToken;
  }

  private Map<String, Object> send(int token, String command) throws ExecutionException {
    if (myExited) throw new ExecutionException("GDB has exited");
    try {
      synchronized (this) {
        myInput.write((token + command + "\n").getBytes(StandardCharsets.UTF_8));
        myInput.flush();
      }
    }
    catch (IOException e) {
      throw new ExecutionException(e.getMessage());
    }
    final long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
    synchronized (myResults) {
      while (!myResults.containsKey(token)) {
        final long left = deadline - System.currentTimeMillis();
        if (left <= 0 || myExited) throw new ExecutionException(command + ": no answer from GDB");
        try {
          myResults.wait(left);
        }
        catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          throw new ExecutionException(command + ": interrupted");
        }
      }
      return myResults.remove(token);
    }
  }

  /** One line of GDB's output: a result record of a command, an asynchronous record, a stream record or the program's own output. */
  private void handleRecord(String line) {
    int i = 0;
    while (i < line.length() && Character.isDigit(line.charAt(i))) i++;
    if (line.startsWith("(gdb)")) return;
    final char kind = i == line.length() ? 0 : line.charAt(i);
    if (kind == '^' && i > 0) {
      final Map<String, Object> result = parseRecord(line.substring(i + 1));
      synchronized (myResults) {
        myResults.put(Integer.parseInt(line.substring(0, i)), result);
        myResults.notifyAll();
      }
    }
    else if (kind == '*') {
      final Map<String, Object> record = parseRecord(line.substring(i + 1));
      myEvents.execute(() -> handleExecRecord(record));
    }
    else if (kind == '~') {
      final String text = new Parser(line, i + 1).cString();
      myEvents.execute(() -> myHandler.handleGDBOutput(text));
    }
    else if (kind == '@') {
      final String text = new Parser(line, i + 1).cString();
      myEvents.execute(() -> myHandler.handleTargetOutput(text, ProcessOutputTypes.STDOUT));
    }
    else if (kind != '=' && kind != '&' && kind != '^') {
      myEvents.execute(() -> myHandler.handleTargetOutput(line + "\n", ProcessOutputTypes.STDOUT));
    }
  }

  private void handleExecRecord(Map<String, Object> record) {
    final String state = string(record.get(""));
    if ("running".equals(state)) {
      myHandler.handleRunning();
      return;
    }
    if (!"stopped".equals(state)) return;
    final String reason = string(record.get("reason"));
    final String thread = string(record.get("thread-id"));
    final int tid = thread == null ? 0 : Integer.parseInt(thread);
    final List<LLThread> threads = Collections.singletonList(new LLThread(tid, "stopped", null));
    if ("breakpoint-hit".equals(reason)) {
      myHandler.handleBreakpoint(Integer.parseInt(string(record.get("bkptno"))), threads, tid);
    }
    else if ("exited-normally".equals(reason) || "exited".equals(reason)) {
      final String code = string(record.get("exit-code"));
      myHandler.handleTargetFinished(code == null ? 0 : Integer.parseInt(code, 8), "Process finished with exit code " + (code == null ? 0 : Integer.parseInt(code, 8)));
    }
    else if ("exited-signalled".equals(reason)) {
      myHandler.handleTargetTerminated();
    }
    else if ("signal-received".equals(reason)) {
      myHandler.handleSignal(threads, tid, string(record.get("signal-name")), string(record.get("signal-meaning")));
    }
    else {
      myHandler.handleInterrupted(threads, tid);
    }
  }

  /** A record after its kind character: its class (key "") and its results, e.g. done,value="3". */
  @NotNull
  public static Map<String, Object> parseRecord(@NotNull String text) {
    final Parser parser = new Parser(text, 0);
    final Map<String, Object> result = new LinkedHashMap<String, Object>();
    result.put("", parser.word());
    while (parser.skip(',')) {
      final String name = parser.word();
      parser.skip('=');
      result.put(name, parser.value());
    }
    return result;
  }

  /** The MI syntax: values are C strings, tuples {name=value,...} and lists [value,...] or [name=value,...]. */
  private static class Parser {
    private final String myText;
    private int myPos;

    Parser(String text, int pos) {
      myText = text;
      myPos = pos;
    }

    boolean skip(char c) {
      if (myPos < myText.length() && myText.charAt(myPos) == c) {
        myPos++;
        return true;
      }
      return false;
    }

    String word() {
      final int start = myPos;
      while (myPos < myText.length() && "=,{}[]\"".indexOf(myText.charAt(myPos)) < 0) myPos++;
      return myText.substring(start, myPos);
    }

    Object value() {
      if (skip('{')) {
        final Map<String, Object> tuple = new LinkedHashMap<String, Object>();
        while (!skip('}') && myPos < myText.length()) {
          final String name = word();
          skip('=');
          tuple.put(name, value());
          skip(',');
        }
        return tuple;
      }
      if (skip('[')) {
        final List<Object> list = new ArrayList<Object>();
        while (!skip(']') && myPos < myText.length()) {
          if (myPos < myText.length() && "{[\"".indexOf(myText.charAt(myPos)) < 0) {
            word();
            skip('=');
          }
          list.add(value());
          skip(',');
        }
        return list;
      }
      return cString();
    }

    String cString() {
      if (!skip('"')) return word();
      final StringBuilder result = new StringBuilder();
      while (myPos < myText.length()) {
        char c = myText.charAt(myPos++);
        if (c == '"') break;
        if (c == '\\' && myPos < myText.length()) {
          c = myText.charAt(myPos++);
          if (c == 'n') c = '\n';
          else if (c == 't') c = '\t';
        }
        result.append(c);
      }
      return result.toString();
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> tuple(Object value) {
    return value instanceof Map ? (Map<String, Object>)value : Collections.<String, Object>emptyMap();
  }

  @SuppressWarnings("unchecked")
  private static List<Object> list(Object value) {
    return value instanceof List ? (List<Object>)value : Collections.emptyList();
  }

  @Nullable
  private static String string(Object value) {
    return value instanceof String ? (String)value : null;
  }

  private static String quote(String text) {
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
