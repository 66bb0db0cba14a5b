/*
 * Failure reply to a request, carrying the message that FirefoxResponseToRequestHandler passes to
 * onError.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ErrorResponse extends FirefoxResponseToRequest {
  private final String myMessage;

  public ErrorResponse(final int id, final String message) {
    super(id);
    myMessage = message;
  }

  public String getMessage() {
    return myMessage;
  }
}
