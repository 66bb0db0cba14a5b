/*
 * Carries one console message from the browser as a ConsolePrinter.ConsoleMessage, so it can be
 * handed straight to console printing. Text and type are required, the URL may be null and the
 * line is stored as given. It has no request id.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.javascript.debugger.ConsolePrinter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LogMessageResponse extends FirefoxResponse implements ConsolePrinter.ConsoleMessage {
  private final String myMessage;
  private final String url;
  private final int myLine;
  private final ConsolePrinter.ConsoleMessageType myMessageType;

  public LogMessageResponse(@NotNull String message,
                            @NotNull ConsolePrinter.ConsoleMessageType messageType,
                            String url,
                            int line) {
    myMessage = message;
    myMessageType = messageType;
    this.url = url;
    myLine = line;
  }

  @NotNull
  public ConsolePrinter.ConsoleMessageType getType() {
    return myMessageType;
  }

  @Nullable
  public String getUrl() {
    return url;
  }

  public int getLine() {
    return myLine;
  }

  @Nullable
  public List<ConsolePrinter.CallFrame> getCallFrames() {
    // No call stack is stored, so this is null for every message.
    return null;
  }

  @NotNull
  public String getText() {
    return myMessage;
  }
}
