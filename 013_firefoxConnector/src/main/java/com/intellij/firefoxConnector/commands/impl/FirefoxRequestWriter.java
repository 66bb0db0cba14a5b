/*
 * Adapts FirefoxCommand to the socket library's RequestWriter by letting each command write itself
 * to the single character writer given at construction.
 */
package com.intellij.firefoxConnector.commands.impl;

import com.intellij.firefoxConnector.commands.FirefoxCommand;
import com.intellij.util.io.socketConnection.RequestWriter;

import java.io.IOException;
import java.io.Writer;

public class FirefoxRequestWriter implements RequestWriter<FirefoxCommand> {
  private final Writer myWriter;

  public FirefoxRequestWriter(final Writer writer) {
    myWriter = writer;
  }

  @Override
  public void writeRequest(FirefoxCommand request) throws IOException {
    request.sendCommand(myWriter);
  }
}
