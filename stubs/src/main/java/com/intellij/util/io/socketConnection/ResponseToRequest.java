// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.ResponseToRequest: only what this project calls, see stubs/README.md. */
public interface ResponseToRequest {
}
