/*
 * Shared base for breakpoint-hit responses, adding the breakpoint id and its log message to the
 * script tag and line text kept by StackFrameInfoResponseBase.
 */
package com.intellij.firefoxConnector.commands.responses;

public abstract class BreakpointReachedResponseBase extends StackFrameInfoResponseBase {
  protected final int myBreakpointId;
  protected final String myLogMessage;

  public BreakpointReachedResponseBase(final int breakpointId,
                                       final String logMessage,
                                       final long scriptTag,
                                       final String lineText) {
    super(scriptTag, lineText);

    myBreakpointId = breakpointId;
    myLogMessage = logMessage;
  }

  public String getLogMessage() {
    return myLogMessage;
  }

  public int getBreakpointId() {
    return myBreakpointId;
  }
}
