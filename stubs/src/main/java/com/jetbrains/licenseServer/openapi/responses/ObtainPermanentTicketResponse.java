// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.licenseServer.openapi.responses;

/** Stand-in for com.jetbrains.licenseServer.openapi.responses.ObtainPermanentTicketResponse: only what this project calls, see stubs/README.md. */
public class ObtainPermanentTicketResponse {
}
