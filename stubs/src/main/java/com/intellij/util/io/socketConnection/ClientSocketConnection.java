// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.io.socketConnection;

/** Stand-in for com.intellij.util.io.socketConnection.ClientSocketConnection: only what this project calls, see stubs/README.md. */
public class ClientSocketConnection<T0, T1> {
}
