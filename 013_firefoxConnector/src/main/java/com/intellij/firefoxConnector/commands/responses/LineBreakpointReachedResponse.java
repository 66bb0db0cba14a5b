/*
 * Breakpoint-hit response with no fields of its own; it passes the breakpoint id, log message,
 * script tag and line text unchanged to the base class.
 */
package com.intellij.firefoxConnector.commands.responses;

public class LineBreakpointReachedResponse extends BreakpointReachedResponseBase {

  public LineBreakpointReachedResponse(final int breakpointId,
                                       final String logMessage,
                                       final long scriptTag,
                                       final String lineText) {
    super(breakpointId, logMessage, scriptTag, lineText);
  }
}
