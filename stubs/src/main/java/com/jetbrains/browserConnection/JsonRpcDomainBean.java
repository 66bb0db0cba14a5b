// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.browserConnection;

/** Stand-in for com.jetbrains.browserConnection.JsonRpcDomainBean: only what this project calls, see stubs/README.md. */
public class JsonRpcDomainBean {
}
