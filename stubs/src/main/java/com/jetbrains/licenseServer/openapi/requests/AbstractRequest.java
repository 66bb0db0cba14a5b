package com.jetbrains.licenseServer.openapi.requests;

/** Stand-in for com.jetbrains.licenseServer.openapi.requests.AbstractRequest: a request to the licence server, see stubs/README.md. */
public abstract class AbstractRequest<T> {
  public AbstractRequest() {}
  public AbstractRequest(long id, String username, String password, String productCode, String prolongationCode) {}

  /** The server's action that takes the request, e.g. "obtainPermanentTicket.action". */
  public abstract String getActionName();
}
