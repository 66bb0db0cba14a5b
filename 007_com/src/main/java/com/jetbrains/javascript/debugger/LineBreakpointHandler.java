/*
 * Relays line breakpoint registration and removal from the debugger platform to a
 * LineBreakpointManager. It also keeps a set of breakpoints that wait until a source map appears.
 * sourceMapNotFound adds a breakpoint to that set and marks it invalid in the session.
 * sourceMapUpdated drains the set and, for each waiting breakpoint, unregisters it as temporary
 * before asking the process to request it again. unregisterBreakpoint takes a breakpoint out of
 * the set first, so a removed breakpoint is not requested again by a later source map. Every
 * access to the set is synchronized on the set itself.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.icons.AllIcons;
import com.intellij.javascript.debugger.breakpoints.JavaScriptBreakpointType;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Hands JavaScript line breakpoints to the connector's manager. Breakpoints in files whose source
 * map is not loaded yet are kept and requested again when a source map arrives.
 */
public class LineBreakpointHandler extends XBreakpointHandler<XLineBreakpoint<XBreakpointProperties>> {
  private final JSDebugProcess<?> debugProcess;
  private final LineBreakpointManager manager;
  /**
   * Insertion-ordered, so breakpoints are requested again in the order they started waiting; a
   * breakpoint reported twice is held once.
   */
  private final Set<XLineBreakpoint<XBreakpointProperties>> waitingForSourceMap = new LinkedHashSet<XLineBreakpoint<XBreakpointProperties>>();

  public LineBreakpointHandler(@NotNull JSDebugProcess<?> debugProcess, @NotNull LineBreakpointManager manager) {
    // Only breakpoints of JavaScriptBreakpointType are routed to this handler.
    super(JavaScriptBreakpointType.class);
    this.debugProcess = debugProcess;
    this.manager = manager;
  }

  @NotNull
  public LineBreakpointManager getManager() {
    return manager;
  }

  @Override
  public void registerBreakpoint(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint) {
    manager.doRegisterBreakpoint(breakpoint);
  }

  @Override
  public void unregisterBreakpoint(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint, boolean temporary) {
    synchronized (waitingForSourceMap) {
      waitingForSourceMap.remove(breakpoint);
    }
    manager.doUnregisterBreakpoint(breakpoint, temporary);
  }

  /** The breakpoint's file is compiled to JavaScript but no source map is known for it yet. */
  public void sourceMapNotFound(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint) {
    synchronized (waitingForSourceMap) {
      waitingForSourceMap.add(breakpoint);
    }
    // The breakpoint stays registered but shows the invalid icon with this text until a source map
    // arrives.
    debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, "Source map is not loaded yet");
  }

  /** A source map was loaded: the breakpoints that waited for one are requested again. */
  public void sourceMapUpdated(@NotNull JSDebugProcess<?> process, @NotNull LineBreakpointManager breakpointManager) {
    List<XLineBreakpoint<XBreakpointProperties>> breakpoints;
    synchronized (waitingForSourceMap) {
      // Copies and clears the set under the lock, then works on the copy outside it, so
      // breakpoints added during the loop wait for the next source map.
      breakpoints = new ArrayList<XLineBreakpoint<XBreakpointProperties>>(waitingForSourceMap);
      waitingForSourceMap.clear();
    }
    for (XLineBreakpoint<XBreakpointProperties> breakpoint : breakpoints) {
      // Unregistered as temporary before the new request, so the manager drops its old entry for
      // the breakpoint first.
      breakpointManager.doUnregisterBreakpoint(breakpoint, true);
      process.setBreakpointRequested(breakpoint);
    }
  }
}
