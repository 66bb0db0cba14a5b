package com.intellij.firefoxConnector.commands.responses;

import com.intellij.util.io.socketConnection.AbstractResponseToRequestHandler;
import com.intellij.util.io.socketConnection.ResponseToRequest;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the reply type into a callback: ErrorResponse goes to onError, FinishedResponse ends the
 * request (a multiple-response handler gets onAllResponsesReceived), and anything else goes to
 * onSuccess.
 */
public abstract class FirefoxResponseToRequestHandler<R extends FirefoxResponse & ResponseToRequest> extends AbstractResponseToRequestHandler<FirefoxResponse> {
  protected FirefoxResponseToRequestHandler() {
  }

  @SuppressWarnings({"unchecked"})
  public abstract void onSuccess(@NotNull R response);

  public void onError(String errorMessage) {
  }

  @Override
  public boolean processResponse(FirefoxResponse response) {
    if (response instanceof ErrorResponse) {
      onError(((ErrorResponse)response).getMessage());
    } else if (response instanceof FinishedResponse) {
      if (this instanceof MultipleResponseHandler) {
        ((MultipleResponseHandler)this).onAllResponsesReceived();
      }
    } else {
      onSuccess((R)response);
      if (this instanceof MultipleResponseHandler) {
        return false;
      }
    }
    return true;
  }
}
