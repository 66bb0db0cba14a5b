// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.io.jsonRpc;

import com.google.gson.Gson;
import java.io.IOException;
import org.jetbrains.io.webSocket.Client;

/** Stand-in for org.jetbrains.io.jsonRpc.JsonServiceInvocator: only what this project calls, see stubs/README.md. */
public interface JsonServiceInvocator {
  /**
   * This stub's default body does nothing, so a domain that does not override it drops every
   * command.
   */
  default void invoke(String p0, Client p1, JsonReader p2, Gson p3, String p4) throws IOException { }
}
