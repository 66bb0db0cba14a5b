/*
 * Sends "Debugger" RPC calls to one extension client for one tab, with the tab id as the first
 * argument. sendCommand passes protocol text as a raw part rather than an encoded value.
 */
package com.intellij.chromeConnector.extension;

import org.jetbrains.io.jsonRpc.JsonRpcServer;
import org.jetbrains.io.webSocket.Client;

// client - the connected Chrome extension
public class RemoteDebugger {
  private final JsonRpcServer server;
  final Client client;
  private final int tabId;

  public RemoteDebugger(JsonRpcServer server, Client client, int tabId) {
    this.server = server;
    this.client = client;
    this.tabId = tabId;
  }

  public void sendCommand(CharSequence command) {
    server.sendWithRawPart(client, "Debugger", "sendCommand", command, tabId);
  }

  public void enableConsole() {
    server.send(client, "Debugger", "enableConsole", tabId);
  }

  public void navigate(CharSequence url, boolean enablePageNotifications) {
    // The flag asks the extension to report page notifications after navigating.
    server.send(client, "Debugger", "navigate", tabId, url, enablePageNotifications);
  }

  public void detach() {
    server.send(client, "Debugger", "detach", tabId);
  }
}
