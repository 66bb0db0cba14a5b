/*
 * Keeps two-way maps between breakpoints and the integer ids Firefox knows them by, and handles
 * "breakpoint reached" responses. Subclasses register breakpoints with `putBreakpoint` and
 * `removeBreakpoint`, and supply the source position of a hit. `processResponse` turns a hit into
 * a session stop, or into an immediate resume when the breakpoint is unknown or the session
 * declines to stop. The maps are guarded by the instance lock, and the id counter by the class
 * lock.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.BreakpointReachedResponseBase;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.debugger.frame.FirefoxStackFrame;
import com.intellij.firefoxConnector.debugger.frame.FirefoxSuspendContext;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.jetbrains.javascript.debugger.SourceInfo;

import gnu.trove.TIntObjectHashMap;
import gnu.trove.TObjectIntHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Shared part of the Firefox breakpoint handlers: gives each breakpoint the id Firefox knows it by,
 * and turns a "breakpoint reached" response into a stop of the session.
 */
abstract class FirefoxBreakpointHandlerImpl<B extends XBreakpoint<?>, R extends BreakpointReachedResponseBase> extends FirefoxResponseHandler<R> {
  /**
   * Static, so ids are unique across every handler instance; a line breakpoint and an exception
   * breakpoint never share an id.
   */
  private static int ourNextId;

  final FirefoxDebugProcess debugProcess;
  /**
   * Both maps are changed together under the instance lock, so each id maps to exactly one
   * breakpoint and back.
   */
  final TIntObjectHashMap<B> idToBreakpoint = new TIntObjectHashMap<B>();
  private final TObjectIntHashMap<B> breakpointToId = new TObjectIntHashMap<B>();

  FirefoxBreakpointHandlerImpl(FirefoxDebugProcess debugProcess) {
    this.debugProcess = debugProcess;
  }

  /** Gives the breakpoint a new id, or returns the one it has. */
  synchronized int putBreakpoint(B breakpoint) {
    // Putting the same breakpoint twice returns its existing id and does not use up a new one.
    if (breakpointToId.containsKey(breakpoint)) {
      return breakpointToId.get(breakpoint);
    }
    int id;
    // The instance lock does not cover the static counter that other handlers also increment, so
    // the class lock is taken as well.
    synchronized (FirefoxBreakpointHandlerImpl.class) {
      id = ++ourNextId;
    }
    idToBreakpoint.put(id, breakpoint);
    breakpointToId.put(breakpoint, id);
    return id;
  }

  /** Returns the breakpoint's id, or -1 when it has none. */
  synchronized int removeBreakpoint(B breakpoint) {
    if (!breakpointToId.containsKey(breakpoint)) {
      return -1;
    }
    // The key is known to be present, so `remove` returns the real id and not the map's default of
    // 0.
    int id = breakpointToId.remove(breakpoint);
    idToBreakpoint.remove(id);
    return id;
  }

  @Nullable
  protected abstract SourceInfo getSourceInfo(XBreakpoint<?> breakpoint, R response);

  /**
   * A hit of an unknown breakpoint resumes at once. Otherwise the session decides, from the
   * breakpoint's condition result and log message, whether to stop; if it does not, execution resumes.
   */
  @Override
  public void processResponse(R response) {
    B breakpoint;
    // Only the lookup is done under the lock; sending commands and notifying the session happen
    // outside it.
    synchronized (this) {
      breakpoint = idToBreakpoint.get(response.getBreakpointId());
    }
    FirefoxConnection connection = debugProcess.getConnection();
    if (breakpoint == null) {
      connection.sendCommand(Commands.resume());
      return;
    }
    // The source info may be null when the subclass cannot place the hit.
    FirefoxStackFrame topFrame = FirefoxStackFrame.createTopFrame(debugProcess, getSourceInfo(breakpoint, response), response);
    // The return value says whether the session actually suspended; a false condition, for
    // example, leaves it running.
    boolean suspended = debugProcess.getSession().breakpointReached(breakpoint, response.getLogMessage(), new FirefoxSuspendContext(topFrame, debugProcess));
    if (!suspended) {
      connection.sendCommand(Commands.resume());
    }
  }
}
