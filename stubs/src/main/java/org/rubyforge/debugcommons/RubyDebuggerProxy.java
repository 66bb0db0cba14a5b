// Stand-in for the Ruby debugger back-end protocol library (org.rubyforge.debugcommons): only what this project calls, see stubs/README.md.
package org.rubyforge.debugcommons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.rubyforge.debugcommons.model.IRubyBreakpoint;
import org.rubyforge.debugcommons.model.RubyDebugTarget;
import org.rubyforge.debugcommons.model.RubyFrame;
import org.rubyforge.debugcommons.model.RubyThread;
import org.rubyforge.debugcommons.model.RubyThreadInfo;
import org.rubyforge.debugcommons.model.RubyVariable;

/**
 * Talks to one debugged Ruby process. This stand-in speaks no protocol: it is ready once attached, reports
 * no threads and evaluates nothing.
 */
public class RubyDebuggerProxy {
  public enum DebuggerType { CLASSIC_DEBUGGER, RUBY_DEBUG }

  public static final DebuggerType CLASSIC_DEBUGGER = DebuggerType.CLASSIC_DEBUGGER;
  public static final DebuggerType RUBY_DEBUG = DebuggerType.RUBY_DEBUG;

  private final DebuggerType debuggerType;
  private final int timeout;
  private final List<RubyDebugEventListener> listeners = new CopyOnWriteArrayList<RubyDebugEventListener>();
  private final List<IRubyBreakpoint> breakpoints = new CopyOnWriteArrayList<IRubyBreakpoint>();
  private RubyDebugTarget debugTarget;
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

  public void attach(IRubyBreakpoint[] breakpoints) throws RubyDebuggerException {
    if (debugTarget == null) throw new RubyDebuggerException("No debug target");
    for (IRubyBreakpoint breakpoint : breakpoints) this.breakpoints.add(breakpoint);
    ready = true;
  }

  public boolean isReady() { return ready && !finished; }

  public void finish(boolean forced) {
    finished = true;
    ready = false;
    final RubyDebugEvent event = new RubyDebugEvent(RubyDebugEvent.Type.TERMINATE, null, null);
    for (RubyDebugEventListener listener : listeners) listener.onDebugEvent(event);
  }

  public void addBreakpoint(IRubyBreakpoint breakpoint) { breakpoints.add(breakpoint); }
  public void removeBreakpoint(IRubyBreakpoint breakpoint) { breakpoints.remove(breakpoint); }

  public void addRubyDebugEventListener(RubyDebugEventListener listener) { listeners.add(listener); }
  public void removeRubyDebugEventListener(RubyDebugEventListener listener) { listeners.remove(listener); }

  public void resume(RubyThread thread) { }
  public void sendStepOver(RubyFrame frame, boolean forceNewLine) { }
  public void sendStepIntoEnd(RubyFrame frame, boolean forceNewLine) { }
  public void sendStepReturnEnd(RubyFrame frame) { }
  public void runTo(RubyThread thread, String file, int line) throws RubyDebuggerException { }

  public RubyThreadInfo[] readThreadInfo() throws RubyDebuggerException { return new RubyThreadInfo[0]; }
  public RubyFrame[] readFrames(RubyThread thread) throws RubyDebuggerException { return new RubyFrame[0]; }
  public RubyVariable[] readVariables(RubyFrame frame) throws RubyDebuggerException { return new RubyVariable[0]; }
  public RubyVariable[] readInstanceVariables(RubyVariable variable) throws RubyDebuggerException { return new RubyVariable[0]; }
  public RubyVariable[] readGlobalVariables() throws RubyDebuggerException { return new RubyVariable[0]; }
  public RubyVariable inspectExpression(RubyFrame frame, String expression) throws RubyDebuggerException { return null; }
}
