/*
 * Represents a global JavaScript scope as one expandable object node whose children are loaded
 * only on expansion. The node shows no value text; expanding it queues a request on the debug
 * process's connection that runs while the VM is suspended, wraps each visible scope variable as a
 * ChromeJavaScriptValue sharing the given suspend and evaluation contexts, and adds them all in
 * one final batch.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.chromeConnector.connection.impl.SuspendedChromeRequest;
import com.intellij.chromeConnector.debugger.V8DebugProcess;
import com.intellij.javascript.debugger.values.JSValue;
import com.intellij.javascript.debugger.values.JSValueType;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import javax.swing.Icon;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsScope;
import org.chromium.sdk.JsVariable;
import org.jetbrains.annotations.NotNull;

public class ChromeGlobalVariablesGroup extends JSValue {
  private final JsScope myScope;
  private final ChromeSuspendContext mySuspendContext;
  private final JsEvaluateContext myEvaluateContext;

  public ChromeGlobalVariablesGroup(final JsScope scope,
                                    final ChromeSuspendContext suspendContext,
                                    final JsEvaluateContext evaluateContext) {
    myScope = scope;
    mySuspendContext = suspendContext;
    myEvaluateContext = evaluateContext;
  }

  @Override
  public JSValueType getValueType() {
    return JSValueType.OBJECT;
  }

  @Override
  public void computePresentation(@NotNull final XValueNode node, @NotNull XValuePlace place) {
    // Empty value and type strings with hasChildren true leave just an expandable node, labelled
    // by the name its parent list gives it.
    node.setPresentation((Icon)null, null, "", "", true);
  }

  @Override
  public void computeChildren(@NotNull final XCompositeNode node) {
    final V8DebugProcess debugProcess = mySuspendContext.getDebugProcess();

    debugProcess.getConnection()
      .queueSuspendedRequest(new SuspendedChromeRequest() {
          @Override
          public void process(@NotNull final DebugContext debugContext, @NotNull final JavascriptVm javascriptVm) {
            // A node discarded before the queued request ran is skipped and receives no children.
            if (node.isObsolete()) {
              return;
            }

            XValueChildrenList children = new XValueChildrenList();

            for (JsVariable variable : myScope.getVariables()) {
              // Variables the debug process reports as not visible are left out, so the list may
              // be empty.
              if (debugProcess.isVisible(variable)) {
                children.add(variable.getName(), new ChromeJavaScriptValue(variable, mySuspendContext, myEvaluateContext));
              }
            }

            node.addChildren(children, true);
          }
      });
  }
}
