/*
 * Marks a handler that takes several replies to one request; FirefoxResponseToRequestHandler calls
 * onAllResponsesReceived when the FinishedResponse arrives.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.ResponseToRequest;

public abstract class MultipleResponseHandler<R extends FirefoxResponse & ResponseToRequest> extends FirefoxResponseToRequestHandler<R> {
  public abstract void onAllResponsesReceived();
}
