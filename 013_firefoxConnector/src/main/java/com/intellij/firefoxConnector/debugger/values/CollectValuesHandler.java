/*
 * Receives the stream of value replies for a frame's variables or an object's properties and adds
 * each one to the tree node as its own child. It finishes with an empty final batch. For each
 * child it derives an evaluation expression from the parent's expression and the child's name;
 * FirefoxJavaScriptValue later uses that expression to expand and edit the child.
 */
package com.intellij.firefoxConnector.debugger.values;

import com.intellij.firefoxConnector.commands.responses.MultipleResponseHandler;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.firefoxConnector.debugger.frame.FirefoxStackFrame;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XValueChildrenList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CollectValuesHandler extends MultipleResponseHandler<ValueInfoResponse> {
  private final XCompositeNode myNode;
  private final String myParentEvaluationExpression;
  private final FirefoxStackFrame myStackFrame;
  /**
   * Passed on with every batch, so that arrays keep the order of the replies instead of being
   * sorted by name.
   */
  private final boolean myAlreadySorted;

  public CollectValuesHandler(XCompositeNode node, String parentEvaluationExpression, FirefoxStackFrame stackFrame, boolean isAlreadySorted) {
    myNode = node;
    myParentEvaluationExpression = parentEvaluationExpression;
    myStackFrame = stackFrame;
    myAlreadySorted = isAlreadySorted;
  }

  @Override
  public void onAllResponsesReceived() {
    // The empty list with last set to true closes the node once every reply has been added.
    myNode.addChildren(XValueChildrenList.EMPTY, true);
  }

  @Override
  public void onSuccess(@NotNull ValueInfoResponse response) {
    String evaluationExpression = getEvaluationExpression(response.getName());
    FirefoxJavaScriptValue value = FirefoxJavaScriptValue.createValue(response, evaluationExpression, myStackFrame);
    XValueChildrenList list = XValueChildrenList.singleton(response.getName(), value);
    list.setAlreadySorted(myAlreadySorted);
    myNode.addChildren(list, false);
  }

  @Nullable
  private String getEvaluationExpression(String name) {
    if ((myParentEvaluationExpression != null) && (name.length() > 0)) {
      if (isIdentifier(name)) {
        return myParentEvaluationExpression.length() > 0 ? myParentEvaluationExpression + "." + name : name;
      }

      return myParentEvaluationExpression.length() > 0 ? myParentEvaluationExpression + "[\"" + name + "\"]" : null;
    }

    return null;
  }

  /**
   * Uses Java identifier rules, so "_" and "$" are accepted; the caller ensures s is non-empty
   * before charAt(0).
   */
  private static boolean isIdentifier(final String s) {
    if (!Character.isJavaIdentifierStart(s.charAt(0))) {
      return false;
    }

    for (int i=1; i<s.length(); i++) {
      if (!Character.isJavaIdentifierPart(s.charAt(i))) {
        return false;
      }
    }

    return true;
  }
}
