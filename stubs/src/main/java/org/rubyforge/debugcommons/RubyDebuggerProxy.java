// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.rubyforge.debugcommons.model.IRubyBreakpoint;
import org.rubyforge.debugcommons.model.IRubyLineBreakpoint;
import org.rubyforge.debugcommons.model.RubyDebugTarget;
import org.rubyforge.debugcommons.model.RubyFrame;
import org.rubyforge.debugcommons.model.RubyThread;
import org.rubyforge.debugcommons.model.RubyThreadInfo;
import org.rubyforge.debugcommons.model.RubyValue;
import org.rubyforge.debugcommons.model.RubyVariable;
import org.rubyforge.debugcommons.model.SuspensionPoint;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Talks to one debugged Ruby process: the debugger server that the debugger gem's rdebug-ide starts (in this repository
 * its stand-in, stubs/gems/ruby-debug-ide) listens on the target's port. Commands are lines; each answer and each event
 * (a thread stopped at a breakpoint or after a step) is one line of XML. Events are handed to the listeners on a thread
 * of their own, so that they may read threads, frames and variables.
 */
public class RubyDebuggerProxy {
  public enum DebuggerType { CLASSIC_DEBUGGER, RUBY_DEBUG }

  public static final DebuggerType CLASSIC_DEBUGGER = DebuggerType.CLASSIC_DEBUGGER;
  public static final DebuggerType RUBY_DEBUG = DebuggerType.RUBY_DEBUG;

  private final DebuggerType debuggerType;
  private final int timeout;
  private final List<RubyDebugEventListener> listeners = new CopyOnWriteArrayList<RubyDebugEventListener>();
  private final List<IRubyBreakpoint> breakpoints = new CopyOnWriteArrayList<IRubyBreakpoint>();
  private final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
  private final ExecutorService events = Executors.newSingleThreadExecutor();
  private final Map<RubyVariable, String> objectIds = new IdentityHashMap<RubyVariable, String>();
  private RubyDebugTarget debugTarget;
  private Socket socket;
  private PrintWriter out;
  private volatile RubyThread stoppedThread;
  private volatile boolean ready;
  private volatile boolean finished;

  public RubyDebuggerProxy(DebuggerType debuggerType) { this(debuggerType, 10); }

  public RubyDebuggerProxy(DebuggerType debuggerType, int timeout) {
    this.debuggerType = debuggerType;
    this.timeout = timeout;
  }

  public int getTimeout() { return timeout; }

  public void setDebugTarget(RubyDebugTarget debugTarget) throws RubyDebuggerException { this.debugTarget = debugTarget; }
  public RubyDebugTarget getDebugTarget() { return debugTarget; }

  /** Connects to the target's debugger (trying until the timeout), sends the breakpoints and starts the program. */
  public void attach(IRubyBreakpoint[] breakpoints) throws RubyDebuggerException {
    if (debugTarget == null) throw new RubyDebuggerException("No debug target");
    long end = System.currentTimeMillis() + timeout * 1000L;
    while (socket == null) {
      try {
        socket = new Socket(debugTarget.getHost(), debugTarget.getPort());
      }
      catch (IOException e) {
        if (System.currentTimeMillis() > end) {
          throw new RubyDebuggerException("Cannot connect to the debugger at " + debugTarget.getHost() + ":" + debugTarget.getPort(), e);
        }
        sleep(200);
      }
    }
    try {
      out = new PrintWriter(socket.getOutputStream(), true);
      final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      Thread reader = new Thread(() -> read(in), "Ruby debugger reader");
      reader.setDaemon(true);
      reader.start();
    }
    catch (IOException e) {
      throw new RubyDebuggerException(e);
    }
    for (IRubyBreakpoint breakpoint : breakpoints) addBreakpoint(breakpoint);
    out.println("start");
    ready = true;
  }

  public boolean isReady() { return ready && !finished; }

  public void finish(boolean forced) {
    if (out != null && !finished) out.println("exit");
    terminated();
  }

  public synchronized void addBreakpoint(IRubyBreakpoint breakpoint) {
    breakpoints.add(breakpoint);
    // Only line breakpoints reach the debugger in this stub: an exception breakpoint is kept in
    // the list but never sent, unlike the library, which also registers exception breakpoints with
    // the debugger.
    if (out == null || !(breakpoint instanceof IRubyLineBreakpoint) || !breakpoint.isEnabled()) return;
    IRubyLineBreakpoint line = (IRubyLineBreakpoint)breakpoint;
    try {
      // Only the file and line are sent: getCondition() is never read in this stub, so a
      // conditional breakpoint stops every time, unlike the library, which passes the condition to
      // the debugger.
      Element added = command("break " + line.getFilePath() + ":" + line.getLineNumber());
      breakpoint.setIndex(Integer.parseInt(added.getAttribute("no")));
    }
    catch (RubyDebuggerException e) {
      // the debugger has gone: the breakpoint stays unset
    }
  }

  public synchronized void removeBreakpoint(IRubyBreakpoint breakpoint) {
    breakpoints.remove(breakpoint);
    if (out == null || breakpoint.getIndex() <= 0) return;
    try {
      command("delete " + breakpoint.getIndex());
    }
    catch (RubyDebuggerException e) {
      // the debugger has gone
    }
  }

  public void addRubyDebugEventListener(RubyDebugEventListener listener) { listeners.add(listener); }
  public void removeRubyDebugEventListener(RubyDebugEventListener listener) { listeners.remove(listener); }

  public void resume(RubyThread thread) { go("continue " + thread.getId(), thread); }
  public void sendStepOver(RubyFrame frame, boolean forceNewLine) { go("next " + frame.getThread().getId(), frame.getThread()); }
  public void sendStepIntoEnd(RubyFrame frame, boolean forceNewLine) { go("step " + frame.getThread().getId(), frame.getThread()); }
  public void sendStepReturnEnd(RubyFrame frame) { go("finish " + frame.getThread().getId(), frame.getThread()); }

  /** Runs the thread until the line: a breakpoint there, and the thread resumed. */
  public void runTo(RubyThread thread, String file, int line) throws RubyDebuggerException {
    command("break " + file + ":" + line);
    resume(thread);
  }

  public synchronized RubyThreadInfo[] readThreadInfo() throws RubyDebuggerException {
    List<RubyThreadInfo> result = new ArrayList<RubyThreadInfo>();
    for (Element thread : children(command("threads"), "thread")) {
      result.add(new RubyThreadInfo(Integer.parseInt(thread.getAttribute("id")), thread.getAttribute("status"),
                                    thread.getAttribute("file"), Integer.parseInt(thread.getAttribute("line")),
                                    Integer.parseInt(thread.getAttribute("pid"))));
    }
    return result.toArray(new RubyThreadInfo[0]);
  }

  public synchronized RubyFrame[] readFrames(RubyThread thread) throws RubyDebuggerException {
    List<RubyFrame> result = new ArrayList<RubyFrame>();
    for (Element frame : children(command("frames " + thread.getId()), "frame")) {
      result.add(new RubyFrame(thread, Integer.parseInt(frame.getAttribute("no")), frame.getAttribute("file"),
                               Integer.parseInt(frame.getAttribute("line"))));
    }
    return result.toArray(new RubyFrame[0]);
  }

  public synchronized RubyVariable[] readVariables(RubyFrame frame) throws RubyDebuggerException {
    return variables(frame, command("locals " + frame.getThread().getId() + " " + frame.getIndex()));
  }

  public synchronized RubyVariable[] readInstanceVariables(RubyVariable variable) throws RubyDebuggerException {
    return variables(variable.getFrame(), command("instance " + variable.getFrame().getThread().getId() + " " + objectIds.get(variable)));
  }

  public synchronized RubyVariable[] readGlobalVariables() throws RubyDebuggerException {
    RubyThread thread = stoppedThread;
    return thread == null ? new RubyVariable[0] : variables(null, command("globals " + thread.getId()));
  }

  public synchronized RubyVariable inspectExpression(RubyFrame frame, String expression) throws RubyDebuggerException {
    RubyVariable[] result = variables(frame, command("eval " + frame.getThread().getId() + " " + frame.getIndex() + " " + expression.replace('\n', ';')));
    return result.length == 0 ? null : result[0];
  }

  private RubyVariable[] variables(RubyFrame frame, Element answer) {
    List<RubyVariable> result = new ArrayList<RubyVariable>();
    for (Element item : children(answer, "variable")) {
      RubyVariable variable = new RubyVariable(frame, item.getAttribute("name"), item.getAttribute("kind"));
      variable.setValue(new RubyValue(variable, item.getAttribute("value"), item.getAttribute("type"),
                                      Boolean.parseBoolean(item.getAttribute("hasChildren"))));
      objectIds.put(variable, item.getAttribute("objectId"));
      result.add(variable);
    }
    return result.toArray(new RubyVariable[0]);
  }

  private void go(String line, RubyThread thread) {
    if (out == null || finished) return;
    thread.setSuspended(false);
    if (stoppedThread == thread) stoppedThread = null;
    out.println(line);
  }

  /** Sends a command and waits for its answer. */
  private synchronized Element command(String line) throws RubyDebuggerException {
    if (out == null || finished) throw new RubyDebuggerException("The debugger is not connected");
    answers.clear();
    out.println(line);
    try {
      String answer = answers.poll(timeout, TimeUnit.SECONDS);
      if (answer == null) throw new RubyDebuggerException("No answer from the debugger to: " + line);
      Element element = parse(answer);
      if ("error".equals(element.getTagName())) throw new RubyDebuggerException(element.getTextContent());
      return element;
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new RubyDebuggerException(e);
    }
  }

  private void read(BufferedReader in) {
    try {
      String line;
      while ((line = in.readLine()) != null) {
        if (line.startsWith("<breakpoint ") || line.startsWith("<suspended ")) {
          final Element event = parse(line);
          event(() -> suspended(event));
        }
        else {
          answers.add(line);
        }
      }
    }
    catch (IOException | RubyDebuggerException e) {
      // the connection ends with the program
    }
    event(this::terminated);
  }

  private void event(Runnable task) {
    try {
      events.execute(task);
    }
    catch (java.util.concurrent.RejectedExecutionException e) {
      // finished: no more events
    }
  }

  private void suspended(Element event) {
    try {
      int id = Integer.parseInt(event.getAttribute("threadId"));
      debugTarget.updateThreads();
      RubyThread thread = debugTarget.getThreadById(id);
      thread.setSuspended(true);
      stoppedThread = thread;
      fire(new RubyDebugEvent(RubyDebugEvent.Type.SUSPENSION, thread,
                              new SuspensionPoint(id, event.getAttribute("file"), Integer.parseInt(event.getAttribute("line")))));
    }
    catch (RubyDebuggerException e) {
      // the program ended meanwhile
    }
  }

  private void terminated() {
    if (finished) return;
    finished = true;
    ready = false;
    try {
      if (socket != null) socket.close();
    }
    catch (IOException ignored) {
    }
    fire(new RubyDebugEvent(RubyDebugEvent.Type.TERMINATE, null, null));
    events.shutdown();
  }

  private void fire(RubyDebugEvent event) {
    for (RubyDebugEventListener listener : listeners) listener.onDebugEvent(event);
  }

  private static Element parse(String xml) throws RubyDebuggerException {
    try {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
    catch (Exception e) {
      throw new RubyDebuggerException("Unreadable answer from the debugger: " + xml, e);
    }
  }

  private static List<Element> children(Element parent, String name) {
    List<Element> result = new ArrayList<Element>();
    NodeList nodes = parent.getElementsByTagName(name);
    for (int i = 0; i < nodes.getLength(); i++) result.add((Element)nodes.item(i));
    return result;
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
