/*
 * Breakpoint-hit response that, unlike LineBreakpointReachedResponse, also stores the URL and line
 * where execution stopped, on top of the breakpoint id, log message, script tag and line text kept
 * by the base classes.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ExceptionBreakpointReachedResponse extends BreakpointReachedResponseBase {

  private final String myUrl;
  private final int myLine;

  public ExceptionBreakpointReachedResponse(final int breakpointId,
                                            final String url,
                                            final int line,
                                            final String logMessage,
                                            final long scriptTag,
                                            final String lineText) {
    super(breakpointId, logMessage, scriptTag, lineText);
    myUrl = url;
    myLine = line;
  }

  public String getUrl() {
    return myUrl;
  }

  public int getLine() {
    return myLine;
  }
}
