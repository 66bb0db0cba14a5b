/*
 * Holds one command as a name plus ordered parameters, with an id taken from a counter shared
 * across the JVM, and writes it to a Writer in the text form the extension reads.
 * `toCommandString` builds the text, and `sendCommand` adds the NUL terminator and flushes.
 * `getId` comes from AbstractRequest, so the id can be matched when replies arrive.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.util.io.socketConnection.AbstractRequest;

import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A command to the Firefox extension, answered by responses of type R. On the wire it is
 * "<id> <name>[ <param>=<value> ...]" ended by a NUL character, the same form the responses have;
 * a space inside a value is escaped as "\ ". Parameters with a null value are left out.
 */
public class FirefoxCommand<R extends FirefoxResponse> implements AbstractRequest {
  /**
   * Static and atomic, so commands made on any thread get distinct ids; the first id is 1.
   */
  private static final AtomicInteger ourNextId = new AtomicInteger();

  /**
   * The id is fixed when the command is built, not when it is sent.
   */
  private final int myId = ourNextId.incrementAndGet();
  private final String myName;
  /**
   * Insertion order is kept, so parameters go out in the order they were added. Adding a name
   * again replaces its value but keeps its place.
   */
  private final Map<String, String> myParameters = new LinkedHashMap<String, String>();

  public FirefoxCommand(@NonNls @NotNull String name) {
    myName = name;
  }

  public FirefoxCommand<R> addParameter(@NonNls @NotNull String name, @Nullable Object value) {
    if (value != null) {
      // Numbers and other objects are sent as their `String.valueOf` text.
      myParameters.put(name, String.valueOf(value));
    }
    return this;
  }

  @Override
  public int getId() {
    return myId;
  }

  @NotNull
  public String getName() {
    return myName;
  }

  @Nullable
  public String getParameter(@NotNull String name) {
    return myParameters.get(name);
  }

  /** The command as it is sent, without the ending NUL. */
  @NotNull
  public String toCommandString() {
    StringBuilder builder = new StringBuilder();
    builder.append(myId).append(' ').append(myName);
    for (Map.Entry<String, String> entry : myParameters.entrySet()) {
      // Only spaces in values are escaped, so "my file.js" is sent as "my\ file.js". Keys and
      // other characters go out unchanged.
      builder.append(' ').append(entry.getKey()).append('=').append(entry.getValue().replace(" ", "\\ "));
    }
    return builder.toString();
  }

  public void sendCommand(@NotNull Writer writer) throws IOException {
    writer.write(toCommandString());
    // Writes the char with code 0, which ends the command.
    writer.write(0);
    // The flush puts the whole command on the wire before the method returns.
    writer.flush();
  }

  @Override
  public String toString() {
    return toCommandString();
  }
}
