// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.licenseServer.openapi.requests;

/** Stand-in for com.jetbrains.licenseServer.openapi.requests.AbstractRequest: only what this project calls, see stubs/README.md. */
public class AbstractRequest<T> {
  public AbstractRequest() {}
  public AbstractRequest(long p0, String p1, String p2, String p3, String p4) {}
}
