/*
 * Turns IDE line breakpoints into debugger-side line breakpoints at remote positions and registers
 * them with RubyDebugProcess. Each IDE breakpoint is the key to its debugger-side counterpart, so
 * later registrations re-enable and re-send the same object and unregistration can find it; a
 * second map links each remote position to its IDE breakpoint. Breakpoints without a source
 * position are ignored by both register and unregister.
 */
package org.jetbrains.plugins.ruby.ruby.debugger.impl;

import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.debugger.breakpoints.RubyLineBreakpointType;

public class RubyLineBreakpointHandler extends XBreakpointHandler<XLineBreakpoint<XBreakpointProperties>> {
  final HashMap<XBreakpoint, MyIRubyLineBreakpoint> mySource2BreakpointMap = new HashMap<XBreakpoint, MyIRubyLineBreakpoint>();
  final HashMap<RubyPosition, XBreakpoint> mySourceAndXBreakpointMap = new HashMap<RubyPosition, XBreakpoint>();
  protected RubyDebugProcess myDebugProcess;


  public RubyLineBreakpointHandler(@NotNull final RubyDebugProcess process) {
    super(RubyLineBreakpointType.class);
    myDebugProcess = process;
  }

  @Override
  public void registerBreakpoint(@NotNull final XLineBreakpoint<XBreakpointProperties> breakpoint) {
    final XSourcePosition position = breakpoint.getSourcePosition();
    if (position != null) {
      // The process's position converter maps the local source position to the path and line used
      // on the debugger side.
      RubyPosition rubyPosition = myDebugProcess.getPositionConverter().createRemotePosition(position);
      MyIRubyLineBreakpoint rubyLineBreakpoint = mySource2BreakpointMap.get(breakpoint);
      if(rubyLineBreakpoint == null) {
        // The condition is read only when the object is first created; a reused object keeps that
        // condition.
        rubyLineBreakpoint = new MyIRubyLineBreakpoint(rubyPosition, breakpoint.getCondition());
      } else {
        // A reused object is switched back on before it is sent to the process again.
        rubyLineBreakpoint.setEnabled(true);
      }
      addBreakPoint(rubyPosition, breakpoint, rubyLineBreakpoint);
      myDebugProcess.addBreakPoint(rubyLineBreakpoint);
    }
  }

  @Override
  public void unregisterBreakpoint(@NotNull final XLineBreakpoint<XBreakpointProperties> breakpoint, boolean temporary) {
    final XSourcePosition sourcePosition = breakpoint.getSourcePosition();
    if (sourcePosition != null) {
      RubyPosition position = myDebugProcess.getPositionConverter().createRemotePosition(sourcePosition);
      MyIRubyLineBreakpoint rubyLineBreakpoint = mySource2BreakpointMap.get(breakpoint);
      if (rubyLineBreakpoint != null) {
        myDebugProcess.removeBreakPoint(rubyLineBreakpoint);
      }
      // As with exception breakpoints, a temporary removal keeps the map entries for reuse.
      if (!temporary) removeXBreakPoint(breakpoint, position);
    }
  }

  protected void removeXBreakPoint(final XLineBreakpoint<XBreakpointProperties> properties, final RubyPosition position) {
    mySource2BreakpointMap.remove(properties);
    mySourceAndXBreakpointMap.remove(position);
  }

  protected void addBreakPoint(final RubyPosition rubyPosition,
                               final XLineBreakpoint<XBreakpointProperties> properties,
                               final MyIRubyLineBreakpoint lineBreakpoint) {
    mySource2BreakpointMap.put(properties, lineBreakpoint);
    // Keyed by position, so two IDE breakpoints at the same remote path and line leave only the
    // later one here.
    mySourceAndXBreakpointMap.put(rubyPosition, properties);
  }
}
