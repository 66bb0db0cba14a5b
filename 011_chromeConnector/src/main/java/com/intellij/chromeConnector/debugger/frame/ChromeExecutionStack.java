/*
 * Presents the call frames of one suspended V8 debug context as an IDE execution stack, wrapping
 * each CallFrame in a ChromeStackFrame with source information looked up through the suspend
 * context's debug process.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.xdebugger.frame.XExecutionStack;
import com.intellij.xdebugger.frame.XStackFrame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.chromium.sdk.CallFrame;
import org.chromium.sdk.DebugContext;
import org.jetbrains.annotations.Nullable;

public class ChromeExecutionStack extends XExecutionStack {
  private final ChromeStackFrame topFrame;
  private final ChromeSuspendContext suspendContext;
  private final List<? extends CallFrame> frames;

  public ChromeExecutionStack(final ChromeSuspendContext suspendContext, final DebugContext context) {
    super("");
    this.suspendContext = suspendContext;
    frames = context.getCallFrames();

    // With no call frames the stack has no top frame and getTopFrame returns null.
    if (frames.isEmpty()) {
      topFrame = null;
    }
    else {
      CallFrame frame = frames.get(0);
      topFrame = new ChromeStackFrame(frame, suspendContext.getDebugProcess().getSourceInfo(frame), suspendContext);
    }
  }

  @Nullable
  @Override
  public ChromeStackFrame getTopFrame() {
    return topFrame;
  }

  @Override
  public void computeStackFrames(final int firstFrameIndex, final XStackFrameContainer container) {
    List<XStackFrame> result;

    // For example 5 frames and firstFrameIndex 1 give count 4, built from frames 1 to 4; an index
    // at or past the end yields an empty list. Wrappers are created afresh, so frame 0 here is a
    // new object, not topFrame.
    final int count = frames.size() - firstFrameIndex;
    if (count < 1) {
      result = Collections.emptyList();
    }
    else {
      result = new ArrayList<XStackFrame>(count);
      for (int i = firstFrameIndex; i < frames.size(); i++) {
        CallFrame frame = frames.get(i);
        result.add(new ChromeStackFrame(frame, suspendContext.getDebugProcess().getSourceInfo(frame), suspendContext));
      }

    }

    // The whole remainder goes out in one call, so it is marked as the last batch.
    container.addStackFrames(result, true);
  }
}
