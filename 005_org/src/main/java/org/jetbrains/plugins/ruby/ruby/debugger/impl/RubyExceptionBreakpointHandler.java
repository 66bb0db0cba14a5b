/*
 * Maps IDE exception breakpoints, keyed by the exception class name in their properties, to
 * debugger-side breakpoints that are handed to RubyDebugProcess. Both maps share that name as key:
 * one keeps the debugger-side object, so registration can reuse it and unregistration can find it;
 * the other keeps the IDE breakpoint, so findExceptionBreakpoint can tell which one a suspension
 * belongs to. Registering fills both maps and adds to the process. Unregistering removes from the
 * process and, unless temporary, drops both entries.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.debugger.breakpoints.RubyExceptionBreakpointProperties;
import org.jetbrains.plugins.ruby.ruby.debugger.breakpoints.RubyExceptionBreakpointType;
import org.rubyforge.debugcommons.RubyDebugEvent;
import org.rubyforge.debugcommons.model.ExceptionSuspensionPoint;
import org.rubyforge.debugcommons.model.SuspensionPoint;

public class RubyExceptionBreakpointHandler extends XBreakpointHandler<XBreakpoint<RubyExceptionBreakpointProperties>> {

  /**
   * One entry per exception name, so two IDE breakpoints naming the same exception share a key and
   * the later registration replaces the earlier one.
   */
  final HashMap<String, MyIRubyExceptionBreakpoint> myName2BreakpointMap = new HashMap<String, MyIRubyExceptionBreakpoint>();
  final HashMap<String, XBreakpoint> myName2XBreakpointMap = new HashMap<String, XBreakpoint>();
  protected RubyDebugProcess myDebugProcess;

  public RubyExceptionBreakpointHandler(@NotNull final RubyDebugProcess process) {
    super(RubyExceptionBreakpointType.class);
    myDebugProcess = process;
  }

  @Override
  public void registerBreakpoint(@NotNull final XBreakpoint<RubyExceptionBreakpointProperties> breakpoint) {
    final RubyExceptionBreakpointProperties properties = breakpoint.getProperties();
    assert properties != null : "properties cannot be null";
    final String exceptionName = properties.myException;
    assert exceptionName != null : "exception name cannot be null";
    // Reusing the stored object means a breakpoint unregistered temporarily is re-sent as the same
    // debugger-side instance.
    MyIRubyExceptionBreakpoint rubyBreakpoint = myName2BreakpointMap.get(exceptionName);
    if (rubyBreakpoint == null) {
      rubyBreakpoint = new MyIRubyExceptionBreakpoint(exceptionName);
    }
    addBreakPoint(exceptionName, rubyBreakpoint, breakpoint);
    myDebugProcess.addBreakPoint(rubyBreakpoint);
  }

  @Override
  public void unregisterBreakpoint(@NotNull final XBreakpoint<RubyExceptionBreakpointProperties> breakpoint, boolean temporary) {
    final RubyExceptionBreakpointProperties properties = breakpoint.getProperties();
    assert properties != null : "properties cannot be null";
    final String exceptionClass = properties.myException;
    final MyIRubyExceptionBreakpoint rubyExceptionBreakpoint = myName2BreakpointMap.get(exceptionClass);
    if (rubyExceptionBreakpoint != null) {
      myDebugProcess.removeBreakPoint(rubyExceptionBreakpoint);
    }
    // A temporary removal keeps both map entries, so the next registration finds the existing
    // object.
    if (!temporary) removeBreakPoint(exceptionClass);
  }

  protected void removeBreakPoint(final String name) {
    myName2BreakpointMap.remove(name);
    myName2XBreakpointMap.remove(name);
  }

  protected void addBreakPoint(final String name, final MyIRubyExceptionBreakpoint rubyBreakpoint,
                               final XBreakpoint<RubyExceptionBreakpointProperties> xBreakpoint) {
    myName2BreakpointMap.put(name, rubyBreakpoint);
    myName2XBreakpointMap.put(name, xBreakpoint);
  }

  @Nullable
  XBreakpoint findExceptionBreakpoint(final RubyDebugEvent event) {
    final SuspensionPoint point = event.getSuspensionPoint();
    if (point instanceof ExceptionSuspensionPoint) {
      return myName2XBreakpointMap.get(((ExceptionSuspensionPoint)point).getExceptionType());
    } else {
      return null;
    }
  }
}
