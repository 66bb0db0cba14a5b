/*
 * Holds only the request id; FirefoxResponseToRequestHandler treats it as the end of a request.
 */
package com.intellij.firefoxConnector.commands.responses;

public class FinishedResponse extends FirefoxResponseToRequest {
  public FinishedResponse(final int id) {
    super(id);
  }
}
