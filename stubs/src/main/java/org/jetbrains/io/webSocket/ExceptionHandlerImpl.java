// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.io.webSocket;

/** Stand-in for org.jetbrains.io.webSocket.ExceptionHandlerImpl: only what this project calls, see stubs/README.md. */
public class ExceptionHandlerImpl {
  public void exceptionCaught(Throwable p0) { }
}
