/*
 * Mirrors IDE exception breakpoints into Firefox. Registering stores the breakpoint in the shared
 * FirefoxBreakpointHandlerImpl to get a numeric id, then sends that id with the exception name.
 * When Firefox reports an exception breakpoint hit, impl handles the response and resolves the
 * source location from the script tag, function name and line carried in it. Unregistering sends a
 * clear command only when an id is found.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.responses.ExceptionBreakpointReachedResponse;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointProperties;
import com.intellij.javascript.debugger.breakpoints.JavaScriptExceptionBreakpointType;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointHandler;
import com.jetbrains.javascript.debugger.SourceInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirefoxExceptionBreakpointHandler extends XBreakpointHandler<XBreakpoint<JavaScriptExceptionBreakpointProperties>> {
  private final FirefoxBreakpointHandlerImpl<XBreakpoint<JavaScriptExceptionBreakpointProperties>, ExceptionBreakpointReachedResponse>
    impl;
  public FirefoxExceptionBreakpointHandler(FirefoxDebugProcess debugProcess) {
    super(JavaScriptExceptionBreakpointType.class);

    impl = new FirefoxBreakpointHandlerImpl<XBreakpoint<JavaScriptExceptionBreakpointProperties>, ExceptionBreakpointReachedResponse>(debugProcess) {
      @Override
      @Nullable
      protected SourceInfo getSourceInfo(XBreakpoint<?> breakpoint, ExceptionBreakpointReachedResponse response) {
        // Unlike line breakpoints, the location comes from the response and not from the IDE
        // breakpoint, because an exception can be thrown anywhere.
        return this.debugProcess.getSourceInfo(response.getScriptTag(), response.getFunctionName(), response.getLine(), -1);
      }
    };
    // The handler is registered in the constructor so that hits reported after any
    // registerBreakpoint call are routed to impl.
    debugProcess.getConnection().registerHandler(ExceptionBreakpointReachedResponse.class, impl);
  }

  public void registerBreakpoint(@NotNull XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint) {
    int id = impl.putBreakpoint(breakpoint);
    impl.debugProcess.getConnection().sendCommand(Commands.setExceptionBreakpoint(id, breakpoint.getProperties().getExceptionName()));
  }

  public void unregisterBreakpoint(@NotNull XBreakpoint<JavaScriptExceptionBreakpointProperties> breakpoint, boolean temporary) {
    int id = impl.removeBreakpoint(breakpoint);
    // If removeBreakpoint returns -1, nothing is sent to Firefox.
    if (id != -1) {
      // Passes true here, where the line breakpoint manager passes false when clearing.
      impl.debugProcess.getConnection().sendCommand(Commands.clearBreakpoint(id, true));
    }
  }
}
