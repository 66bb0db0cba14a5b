/*
 * Factory methods for every command the debugger sends to the Firefox extension. Each method sets
 * the command name and its parameters, and fixes the response type the reply is read as. Optional
 * parameters are passed as null and left out of the message by `FirefoxCommand.addParameter`. A
 * command created here is later sent through `FirefoxConnection`.
 */
package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.firefoxConnector.commands.responses.StackFrameInfoResponse;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The commands the debugger sends to the Firefox extension.
 */
public final class Commands {
  private Commands() {
  }

  /**
   * R comes from the caller. In a chained call there is no target type to infer it from, so the
   * explicit type argument seen below is needed.
   */
  private static <R extends FirefoxResponse> FirefoxCommand<R> command(@NonNls String name) {
    return new FirefoxCommand<R>(name);
  }

  public static FirefoxCommand<FirefoxResponse> disconnect() {
    // Commands with no parameters get the inferred response type from the return type.
    return command("disconnect");
  }

  public static FirefoxCommand<FirefoxResponse> resume() {
    return command("resume");
  }

  public static FirefoxCommand<FirefoxResponse> suspend() {
    return command("suspend");
  }

  public static FirefoxCommand<FirefoxResponse> stepOver() {
    return command("stepOver");
  }

  public static FirefoxCommand<FirefoxResponse> stepInto() {
    return command("stepInto");
  }

  /** Steps into the call of the named function on the current line. */
  public static FirefoxCommand<FirefoxResponse> stepInto(@NotNull String functionName) {
    // Same command name as the plain step into. The only difference is the `function` parameter.
    return Commands.<FirefoxResponse>command("stepInto").addParameter("function", functionName);
  }

  public static FirefoxCommand<FirefoxResponse> stepOut() {
    return command("stepOut");
  }

  public static FirefoxCommand<FirefoxResponse> openUrl(@NotNull String url) {
    return Commands.<FirefoxResponse>command("openUrl").addParameter("url", url);
  }

  /**
   * Example: `runToPosition("a.js", 7)` gives "<id> runToPosition url=a.js line=7".
   */
  public static FirefoxCommand<FirefoxResponse> runToPosition(@NotNull String url, int line) {
    return Commands.<FirefoxResponse>command("runToPosition").addParameter("url", url).addParameter("line", line);
  }

  /**
   * Firefox answers with a breakpoint status response carrying the id, and reports hits with it.
   * The condition and log expression are sent only when present.
   */
  public static FirefoxCommand<FirefoxResponse> setBreakpoint(@NotNull String url, int line, int id, @Nullable String condition,
                                                              @Nullable String logExpression) {
    // Example: `setBreakpoint("a.js", 5, 3, null, null)` gives "<id> setBreakpoint url=a.js line=5
    // id=3", with no condition or log parameter.
    return Commands.<FirefoxResponse>command("setBreakpoint").addParameter("url", url).addParameter("line", line).addParameter("id", id)
      .addParameter("condition", condition).addParameter("log", logExpression);
  }

  /** A null exception name breaks on every exception. */
  public static FirefoxCommand<FirefoxResponse> setExceptionBreakpoint(int id, @Nullable String exceptionName) {
    // The wire name is shortened to `setExcBreakpoint`; a null exception name drops the
    // `exception` parameter.
    return Commands.<FirefoxResponse>command("setExcBreakpoint").addParameter("id", id).addParameter("exception", exceptionName);
  }

  public static FirefoxCommand<FirefoxResponse> clearBreakpoint(int id, boolean exceptionBreakpoint) {
    // Line and exception breakpoints share one id space, so the flag picks which of the two
    // commands is sent.
    return Commands.<FirefoxResponse>command(exceptionBreakpoint ? "clearExcBreakpoint" : "clearBreakpoint").addParameter("id", id);
  }

  /** Frames from firstFrameIndex on; a count of -1 asks for all of them. Answered by stack frames and "finished". */
  public static FirefoxCommand<StackFrameInfoResponse> getStackFrames(int firstFrameIndex, int count) {
    // Example: `getStackFrames(2, -1)` gives "<id> getStackFrames from=2 count=-1", asking for
    // every frame from index 2 on.
    return Commands.<StackFrameInfoResponse>command("getStackFrames").addParameter("from", firstFrameIndex).addParameter("count", count);
  }

  /** The variables of a frame, answered by values and "finished". */
  public static FirefoxCommand<ValueInfoResponse> computeFrameValues(int frameIndex) {
    // The frame index is sent under the name `frame`, the same name `evaluate` uses.
    return Commands.<ValueInfoResponse>command("getFrameValues").addParameter("frame", frameIndex);
  }

  /** The properties of a value, answered by values and "finished". */
  public static FirefoxCommand<ValueInfoResponse> computeProperties(int valueId) {
    return Commands.<ValueInfoResponse>command("getProperties").addParameter("valueId", valueId);
  }

  /** Evaluates in the frame; the url and line are those of the frame's position. */
  public static FirefoxCommand<ValueInfoResponse> evaluate(@NotNull String expression, @NotNull String url, int line, int frameIndex) {
    return Commands.<ValueInfoResponse>command("evaluate").addParameter("expression", expression).addParameter("url", url)
      .addParameter("line", line).addParameter("frame", frameIndex);
  }

  public static FirefoxCommand<FirefoxResponse> markValue(int valueId, int marker) {
    // Ties the value to a marker number; `unmarkValue` later refers to the marker alone, not to
    // the value.
    return Commands.<FirefoxResponse>command("markValue").addParameter("valueId", valueId).addParameter("marker", marker);
  }

  public static FirefoxCommand<FirefoxResponse> unmarkValue(int marker) {
    return Commands.<FirefoxResponse>command("unmarkValue").addParameter("marker", marker);
  }
}
