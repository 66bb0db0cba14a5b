package com.intellij.firefoxConnector.commands;

import com.intellij.firefoxConnector.commands.impl.FirefoxResponseReader;
import com.intellij.firefoxConnector.commands.responses.FinishedResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.commands.responses.StackFrameInfoResponse;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;

import java.io.BufferedReader;
import java.io.StringReader;
import java.io.StringWriter;

import org.jetbrains.annotations.NotNull;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FirefoxProtocolTest {
  @Test
  public void commandIsWrittenInTheResponseFormWithEscapedSpacesAndNul() throws Exception {
    FirefoxCommand<?> command = Commands.setBreakpoint("file:///a b.js", 3, 7, null, "x y");
    StringWriter writer = new StringWriter();
    command.sendCommand(writer);
    assertEquals(command.getId() + " setBreakpoint url=file:///a\\ b.js line=3 id=7 log=x\\ y\0", writer.toString());
  }

  @Test
  public void responsesAreSplitAtNulAndParametersUnescaped() throws Exception {
    FirefoxResponseReader reader = new FirefoxResponseReader(new BufferedReader(new StringReader(
      "4 stackFrame index=1 line=12 scriptTag=99 url=file:///a\\ b.js\u00005 finished\u0000")));
    StackFrameInfoResponse frame = (StackFrameInfoResponse)reader.readResponse();
    assertEquals(4, frame.getRequestId());
    assertEquals(1, frame.getFrameIndex());
    assertEquals(12, frame.getLine());
    assertEquals(99L, frame.getScriptTag());
    assertEquals("file:///a b.js", frame.getUrl());
    assertTrue(reader.readResponse() instanceof FinishedResponse);
    assertNull(reader.readResponse());
  }

  @Test
  public void finishedReplyEndsASingleResponseRequest() {
    final boolean[] called = new boolean[1];
    FirefoxResponseToRequestHandler<ValueInfoResponse> handler = new FirefoxResponseToRequestHandler<ValueInfoResponse>() {
      @Override
      public void onSuccess(@NotNull ValueInfoResponse response) {
        called[0] = true;
      }
    };
    assertTrue(handler.processResponse(new FinishedResponse(5)));
    assertFalse(called[0]);
  }
}
