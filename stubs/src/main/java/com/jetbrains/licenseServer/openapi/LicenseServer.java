package com.jetbrains.licenseServer.openapi;

import com.jetbrains.licenseServer.openapi.requests.AbstractRequest;
import com.jetbrains.licenseServer.openapi.responses.ObtainPermanentTicketResponse;

/**
 * Stand-in for the licence server: there is no licence here, so every ticket request is refused; no key, user or
 * setting makes it grant one.
 */
public final class LicenseServer {
  private LicenseServer() {
  }

  public static ObtainPermanentTicketResponse send(AbstractRequest<ObtainPermanentTicketResponse> request) {
    return new ObtainPermanentTicketResponse(false, "No licence server: " + request.getActionName() + " refused");
  }
}
