/*
 * Connects IDE line breakpoints with Firefox. Registering sends nothing directly; it asks the
 * debug process to request the breakpoint. The caller later supplies the actual location to
 * setBreakpointOnActualLocation, which assigns an id in impl and sends the URL, line, condition
 * and log expression. Firefox answers with a status keyed by that id, and the inner handler marks
 * the breakpoint as verified or invalid. Hits arrive as LineBreakpointReachedResponse, handled by
 * impl. The id map in impl is shared by all of these paths, so an id must be assigned before any
 * status or hit for it can be matched.
 */
package com.intellij.firefoxConnector.debugger;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.responses.BreakpointStatusResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.LineBreakpointReachedResponse;
import com.intellij.icons.AllIcons;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.breakpoints.XBreakpoint;
import com.intellij.xdebugger.breakpoints.XBreakpointProperties;
import com.intellij.xdebugger.breakpoints.XLineBreakpoint;
import com.jetbrains.javascript.debugger.LineBreakpointManager;
import com.jetbrains.javascript.debugger.Location;
import com.jetbrains.javascript.debugger.SourceInfo;

import gnu.trove.TObjectProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirefoxLineBreakpointManager implements LineBreakpointManager {
  private final FirefoxBreakpointHandlerImpl<XLineBreakpoint<XBreakpointProperties>, LineBreakpointReachedResponse> impl;

  public FirefoxLineBreakpointManager(FirefoxDebugProcess debugProcess) {
    impl = new FirefoxBreakpointHandlerImpl<XLineBreakpoint<XBreakpointProperties>, LineBreakpointReachedResponse>(debugProcess) {
      @Override
      @Nullable
      protected SourceInfo getSourceInfo(XBreakpoint<?> breakpoint, LineBreakpointReachedResponse response) {
        // A line hit is placed at the IDE breakpoint's own source position, so no script is
        // passed.
        return new SourceInfo(null, breakpoint.getSourcePosition());
      }
    };
    debugProcess.getConnection().registerHandler(BreakpointStatusResponse.class, new BreakpointResponseHandler());
    debugProcess.getConnection().registerHandler(LineBreakpointReachedResponse.class, impl);
  }

  @Override
  public void doRegisterBreakpoint(@NotNull XLineBreakpoint<XBreakpointProperties> breakpoint) {
    // No id is assigned here. The id only exists once setBreakpointOnActualLocation runs for this
    // breakpoint.
    impl.debugProcess.setBreakpointRequested(breakpoint);
  }

  @Override
  public void doUnregisterBreakpoint(XLineBreakpoint<XBreakpointProperties> breakpoint, boolean temporary) {
    int id = impl.removeBreakpoint(breakpoint);
    if (id != -1) {
      impl.debugProcess.getConnection().sendCommand(Commands.clearBreakpoint(id, false));
    }
  }

  @Override
  public void setBreakpointOnActualLocation(XLineBreakpoint<XBreakpointProperties> breakpoint, Location location) {
    // The id sent with the command is the key that a later status response or hit uses to find
    // this breakpoint again.
    int id = impl.putBreakpoint(breakpoint);
    impl.debugProcess.getConnection().sendCommand(Commands.setBreakpoint(location.getUrl().toExternalForm(),
                                                                                              location.getLine(), id,
                                                                                              breakpoint.getCondition(),
                                                                                              breakpoint.getLogExpression()));
  }

  @Override
  public void updateAllBreakpoints() {
    // Every breakpoint in the id map is cleared in Firefox and then requested again through the
    // same path as a new registration.
    impl.idToBreakpoint.forEachValue(new TObjectProcedure<XLineBreakpoint<XBreakpointProperties>>() {
      @Override
      public boolean execute(XLineBreakpoint<XBreakpointProperties> breakpoint) {
        doUnregisterBreakpoint(breakpoint, true);
        doRegisterBreakpoint(breakpoint);
        return true;
      }
    });
  }

  @Override
  public void runToPosition(final XSourcePosition position) {
    // The IDE file is mapped to its remote URL by the process's file finder, and the position's
    // line is sent as it is.
    impl.debugProcess.getConnection().sendCommand(
      Commands.runToPosition(impl.debugProcess.getFinder().getRemoteUrl(position.getFile()).toExternalForm(), position.getLine()));
  }

  /**
   * Updates the breakpoint icon in the editor from Firefox's report on whether the breakpoint
   * could be set.
   */
  private class BreakpointResponseHandler extends FirefoxResponseHandler<BreakpointStatusResponse> {
    @Override
    public void processResponse(BreakpointStatusResponse response) {
      // An id that is not in the map, for example one already removed, is ignored.
      XLineBreakpoint<?> breakpoint = (XLineBreakpoint<?>)impl.idToBreakpoint.get(response.getBreakpointId());
      if (breakpoint != null) {
        if (response.isOk()) {
          impl.debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_verified_breakpoint, null);
        }
        else {
          // The response's status text is passed with the invalid icon as the message for the
          // user.
          impl.debugProcess.getSession().updateBreakpointPresentation(breakpoint, AllIcons.Debugger.Db_invalid_breakpoint, response.getStatus());
        }
      }
    }
  }
}
