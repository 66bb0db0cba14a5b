// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;

/** Written from its callers in this project: only the members that they use. */
public interface FirefoxConnection {
  default void disconnect() { }
  default void sendCommand(FirefoxCommand<?> p0) { }
  default <R> void sendCommand(FirefoxCommand<Object> p0, FirefoxResponseToRequestHandler<Object> p1) { }
  default <R> void registerHandler(Class<Object> p0, FirefoxResponseHandler<Object> p1) { }
  default int getPort() { return 0; }
}
