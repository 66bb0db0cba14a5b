/*
 * Holds the top frame of a suspended Firefox session and fetches the rest of the stack on demand.
 * computeStackFrames sends one stack-frames request starting at the requested index. The
 * multiple-response handler turns each reply into a FirefoxStackFrame that shares the top frame's
 * debug process, and adds it to the container one at a time. Once all replies have arrived, it
 * closes the list with an empty final batch.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxCommand;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.MultipleResponseHandler;
import com.intellij.firefoxConnector.commands.responses.StackFrameInfoResponse;
import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class FirefoxExecutionStack extends XExecutionStack {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.debugger.frame.FirefoxExecutionStack");
  private final FirefoxStackFrame topFrame;

  public FirefoxExecutionStack(FirefoxStackFrame stackFrame) {
    // The stack is given an empty display name.
    super("");
    topFrame = stackFrame;
  }

  @Override
  public XStackFrame getTopFrame() {
    return topFrame;
  }

  @Override
  public void computeStackFrames(int firstFrameIndex, final XStackFrameContainer container) {
    FirefoxConnection connection = topFrame.getDebugProcess().getConnection();
    // Frames are requested from firstFrameIndex onward; the second argument is passed as -1.
    FirefoxCommand<StackFrameInfoResponse> command = Commands.getStackFrames(firstFrameIndex, -1);

    MultipleResponseHandler<StackFrameInfoResponse> handler = new MultipleResponseHandler<StackFrameInfoResponse>() {
      @Override
      public void onSuccess(@NotNull StackFrameInfoResponse response) {
        FirefoxDebugProcess debugProcess = topFrame.getDebugProcess();
        // Source info is resolved from the reply's script tag, function name and line, with -1 as
        // the last argument. The frame keeps the reply's own index so that later evaluate and
        // variable requests address that same remote frame.
        FirefoxStackFrame addingFrame =
          new FirefoxStackFrame(debugProcess,
                                debugProcess.getSourceInfo(response.getScriptTag(), response.getFunctionName(), response.getLine(), -1),
                                response.getFrameIndex(),
                                response.getScriptTag());
        // Each frame is added with last set to false so the container keeps accepting frames.
        container.addStackFrames(Collections.<XStackFrame>singletonList(addingFrame), false);
      }

      @Override
      public void onAllResponsesReceived() {
        LOG.debug("stack frame: finished");
        // Only this empty batch with last set to true marks the frame list as complete.
        container.addStackFrames(Collections.<XStackFrame>emptyList(), true);
      }
    };
    connection.sendCommand(command, handler);
  }
}
