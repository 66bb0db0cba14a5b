/*
 * Represents one suspended V8 call frame as an IDE stack frame: it creates an evaluator bound to
 * the frame's evaluation context, identifies itself by script id, draws a script:line label when
 * the frame is invalid, and lists the frame's variables grouped by scope. Child values share the
 * frame's suspend context and evaluation context, so expressions and edits from the variables tree
 * run in this frame.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.chromeConnector.connection.impl.SuspendedChromeRequest;
import com.intellij.chromeConnector.debugger.V8DebugProcess;
import com.intellij.javascript.debugger.impl.JavaScriptStackFrame;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.jetbrains.javascript.debugger.SourceInfo;

import org.chromium.sdk.CallFrame;
import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsScope;
import org.chromium.sdk.JsVariable;
import org.chromium.sdk.Script;
import org.chromium.sdk.TextStreamPosition;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeStackFrame extends JavaScriptStackFrame<ChromeEvaluator> {

  private final ChromeSuspendContext suspendContext;
  private final CallFrame callFrame;

  public ChromeStackFrame(@NotNull final CallFrame frame, @Nullable final SourceInfo sourceInfo, final ChromeSuspendContext suspendContext) {
    super(sourceInfo);

    this.suspendContext = suspendContext;
    this.callFrame = frame;
  }

  @Override
  protected ChromeEvaluator createEvaluator() {
    return new ChromeEvaluator(callFrame.getEvaluateContext(), suspendContext);
  }

  @Override
  public Object getEqualityObject() {
    // Frames from the same script share an equality object, their script id; with no script the
    // equality object is null.
    Script script = callFrame.getScript();
    return script != null ? script.getId() : null;
  }

  @Override
  protected void customizeInvalidFramePresentation(SimpleColoredComponent coloredComponent) {
    final Script script = callFrame.getScript();
    // The label reads name:line in error colours, for example app.js:42, falling back to 'unknown'
    // for a missing script and to the bare name when no statement position is known.
    final String name = script != null ? script.getName() : "unknown";
    final TextStreamPosition position = callFrame.getStatementStartPosition();
    if (position != null) {
      coloredComponent.append(name + ":" + position.getLine(), SimpleTextAttributes.ERROR_ATTRIBUTES);
    }
    else {
      coloredComponent.append(name, SimpleTextAttributes.ERROR_ATTRIBUTES);
    }
  }

  @Override
  public void computeChildren(@NotNull final XCompositeNode node) {
    V8DebugProcess debugProcess = suspendContext.getDebugProcess();

    debugProcess.getConnection()
      .queueSuspendedRequest(
        new SuspendedChromeRequest() {
          @Override
          public void process(@NotNull final DebugContext debugContext, @NotNull final JavascriptVm javascriptVm) {
            JsEvaluateContext evaluateContext = callFrame.getEvaluateContext();

            // Scopes are published one batch each with last set to false, and a final empty batch
            // marked last closes the list; an obsolete node returns early without that closing
            // batch.
            for (JsScope scope : callFrame.getVariableScopes()) {
              if (node.isObsolete()) {
                return;
              }

              // The global scope becomes a single expandable 'global' entry whose variables load
              // only when it is opened, while every other scope's visible variables are added
              // inline.
              if (scope.getType() == JsScope.Type.GLOBAL) {
                node.addChildren(XValueChildrenList.singleton("global",
                                                              new ChromeGlobalVariablesGroup(scope, suspendContext, evaluateContext)),
                                 false);
              }
              else {
                XValueChildrenList children = new XValueChildrenList();
                for (JsVariable variable : scope.getVariables()) {
                  if (debugProcess.isVisible(variable)) {
                    children.add(variable.getName(), new ChromeJavaScriptValue(variable, suspendContext, evaluateContext));
                  }
                }

                node.addChildren(children, false);
              }
            }

            node.addChildren(XValueChildrenList.EMPTY, true);
          }
        }
      );
  }

  @NotNull
  public CallFrame getCallFrame() {
    return this.callFrame;
  }
}
