/*
 * Response tied to a request by a numeric request id, which getRequestId exposes to the socket
 * library for matching replies to requests.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.ResponseToRequest;

public class FirefoxResponseToRequest extends FirefoxResponse implements ResponseToRequest {
  private final int myId;

  protected FirefoxResponseToRequest(final int id) {
    myId = id;
  }


  public int getRequestId() {
    return myId;
  }
}
