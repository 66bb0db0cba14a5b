/*
 * Represents one JavaScript frame on the paused Firefox side, identified by its frame index and
 * script tag. The frame index addresses the frame in remote commands: computeChildren requests the
 * frame's variables and passes them through CollectValuesHandler, and createEvaluateCommand builds
 * the command used by FirefoxEvaluator and by value modifiers. Each frame hands out a
 * FirefoxEvaluator bound to itself.
 */
package com.intellij.firefoxConnector.debugger.frame;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxCommand;
import com.intellij.firefoxConnector.commands.responses.StackFrameInfoResponseBase;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.firefoxConnector.debugger.FirefoxDebugProcess;
import com.intellij.firefoxConnector.debugger.values.CollectValuesHandler;
import com.intellij.javascript.debugger.impl.JavaScriptStackFrame;
import com.intellij.xdebugger.XSourcePosition;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.jetbrains.javascript.debugger.SourceInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FirefoxStackFrame extends JavaScriptStackFrame<FirefoxEvaluator> {
  private final int myFrameIndex;
  private final long myScriptTag;
  private final FirefoxDebugProcess myDebugProcess;

  public FirefoxStackFrame(FirefoxDebugProcess debugProcess, @Nullable SourceInfo sourceInfo, int frameIndex, long scriptTag) {
    // sourceInfo may be null; InvalidFirefoxStackFrame passes null.
    super(sourceInfo);

    myDebugProcess = debugProcess;
    myFrameIndex = frameIndex;
    myScriptTag = scriptTag;
  }

  @Override
  protected FirefoxEvaluator createEvaluator() {
    return new FirefoxEvaluator(this);
  }

  public int getFrameIndex() {
    return myFrameIndex;
  }

  public FirefoxDebugProcess getDebugProcess() {
    return myDebugProcess;
  }

  @Override
  public Object getEqualityObject() {
    // Only the script tag is used, so the frame index does not take part in equality.
    return myScriptTag;
  }

  @Override
  public void computeChildren(@NotNull XCompositeNode node) {
    // An empty parent expression makes each variable with an identifier name use its bare name as
    // its expression. Other names get none, so those variables cannot be edited. Variables are not
    // marked as already sorted.
    myDebugProcess.getConnection()
      .sendCommand(Commands.computeFrameValues(myFrameIndex), new CollectValuesHandler(node, "", this, false));
  }

  public static FirefoxStackFrame createTopFrame(FirefoxDebugProcess debugProcess, SourceInfo sourceInfo, StackFrameInfoResponseBase stopInfo) {
    // The frame where execution stopped always gets index 0.
    return new FirefoxStackFrame(debugProcess, sourceInfo, 0, stopInfo.getScriptTag());
  }

  public FirefoxCommand<ValueInfoResponse> createEvaluateCommand(String expression) {
    XSourcePosition sourcePosition = getSourcePosition();
    String url;
    int line;

    if (sourcePosition == null) {
      url = "";
      line = 0;
    }
    else {
      // The local file is mapped to its remote URL through the finder. The position's line is
      // passed on unchanged.
      url = myDebugProcess.getFinder().getRemoteUrl(sourcePosition.getFile()).toExternalForm();
      line = sourcePosition.getLine();
    }
    return Commands.evaluate(expression, url, line, getFrameIndex());
  }
}
