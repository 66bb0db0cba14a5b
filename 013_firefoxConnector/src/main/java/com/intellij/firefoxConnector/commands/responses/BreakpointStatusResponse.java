/*
 * Reports a status string for one breakpoint id; isOk is true only when the status equals "OK"
 * exactly, case included, and is false when the status is null.
 */
package com.intellij.firefoxConnector.commands.responses;

import org.jetbrains.annotations.NonNls;

public class BreakpointStatusResponse extends FirefoxResponse {

  @NonNls public static final String OK = "OK";

  private final String myStatus;
  private final int myBreakpointId;

  public BreakpointStatusResponse(final String status, final int breakpointId) {
    myStatus = status;
    myBreakpointId = breakpointId;
  }

  public int getBreakpointId() {
    return myBreakpointId;
  }

  public String getStatus() {
    return myStatus;
  }

  public boolean isOk() {
    return OK.equals(myStatus);
  }
}
