package com.jetbrains.licenseServer.openapi.responses;

/** Stand-in for com.jetbrains.licenseServer.openapi.responses.ObtainPermanentTicketResponse: the server's answer, see stubs/README.md. */
public class ObtainPermanentTicketResponse {
  private final boolean myGranted;
  private final String myMessage;

  public ObtainPermanentTicketResponse(boolean granted, String message) {
    myGranted = granted;
    myMessage = message;
  }

  public boolean isGranted() { return myGranted; }
  public String getMessage() { return myMessage; }
}
