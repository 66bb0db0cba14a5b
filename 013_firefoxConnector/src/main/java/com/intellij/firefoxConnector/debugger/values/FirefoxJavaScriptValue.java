/*
 * Presents one remote JavaScript value in the debugger tree, built from a value reply together
 * with the expression that reaches it and the frame it came from. Presentation truncates long
 * strings. Expansion requests the value's properties by id and passes them to
 * CollectValuesHandler, with this value's expression as the parent. Editing evaluates
 * "expression=newValue" in the owning frame. Mark and unmark send commands that tie a marker
 * number to the value.
 */
package com.intellij.firefoxConnector.debugger.values;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.firefoxConnector.debugger.frame.FirefoxStackFrame;
import com.intellij.javascript.JSDebuggerSupportUtils;
import com.intellij.javascript.debugger.values.JSValue;
import com.intellij.javascript.debugger.values.JSValueType;
import com.intellij.xdebugger.frame.ImmediateFullValueEvaluator;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XNavigatable;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class FirefoxJavaScriptValue extends JSValue {
  @NonNls private final String myClassName;
  private final FirefoxStackFrame myStackFrame;
  /**
   * Id assigned by the remote side; properties and marking are requested through it.
   */
  private final int myValueId;
  /**
   * Boxed, so it may be null when the reply carries no marker.
   */
  private final Integer myMarker;
  private final JSValueType myValueType;
  private final String myStringValue;
  /**
   * May be null, in which case getModifier returns null and the value cannot be edited.
   */
  private final String myEvaluationExpression;
  /**
   * Built on the first getModifier call and reused afterwards.
   */
  private XValueModifier myValueModifier;

  public FirefoxJavaScriptValue(int valueId,
                                JSValueType valueType,
                                String stringValue,
                                @NonNls String className,
                                String evaluationExpression,
                                FirefoxStackFrame stackFrame,
                                Integer marker) {
    myValueId = valueId;
    myValueType = valueType;
    myStringValue = stringValue;
    myClassName = className;
    myStackFrame = stackFrame;
    myEvaluationExpression = evaluationExpression;
    myMarker = marker;
  }

  @Override
  public void computePresentation(@NotNull XValueNode node, @NotNull XValuePlace place) {
    String presentableValue;
    // Example: a 250-character string shows its first 100 characters, and the full text stays
    // reachable through the full-value evaluator.
    if (myStringValue.length() > 100) {
      presentableValue = myStringValue.substring(0, 100);
      node.setFullValueEvaluator(new ImmediateFullValueEvaluator(myStringValue));
    }
    else {
      presentableValue = myStringValue;
    }
    // Only OBJECT and FUNCTION values are shown as expandable.
    node.setPresentation(getIcon(), null, presentableValue, getValuePresenter(), (myValueType == JSValueType.OBJECT) || (myValueType == JSValueType.FUNCTION));
  }

  public Integer getMarker() {
    return myMarker;
  }

  @Override
  public JSValueType getValueType() {
    return myValueType;
  }

  public String getEvaluationExpression() {
    return myEvaluationExpression;
  }

  @Override
  public XValueModifier getModifier() {
    if (myEvaluationExpression == null) {
      return null;
    }

    if (myValueModifier == null) {
      myValueModifier = new XValueModifier() {
        @Override
        public void setValue(@NotNull String newValue, @NotNull final XModificationCallback callback) {
          // Example: expression "obj.count" with new value "5" evaluates "obj.count=5". The new
          // value is inserted as typed, and any successful reply counts as a modification; the
          // reply's content is not read.
          myStackFrame.getDebugProcess().getConnection()
            .sendCommand(myStackFrame.createEvaluateCommand(myEvaluationExpression + "=" + newValue),
                         new FirefoxResponseToRequestHandler<ValueInfoResponse>() {
                           @Override
                           public void onSuccess(@NotNull ValueInfoResponse response) {
                             callback.valueModified();
                           }

                           @Override
                           public void onError(String errorMessage) {
                             callback.errorOccurred(errorMessage);
                           }
                         });
        }

        @Override
        public String getInitialValueEditorText() {
          // Strings are quoted so the editor starts from a literal. Primitives are shown as their
          // raw text, and other types give no initial text.
          if (myValueType == JSValueType.STRING) {
            return JSDebuggerSupportUtils.STRING_VALUE_QUOTER.fun(myStringValue);
          }
          else if (myValueType == JSValueType.PRIMITIVE) {
            return myStringValue;
          }
          else {
            return null;
          }
        }
      };
    }

    return myValueModifier;
  }

  @Override
  public boolean isPrimitive() {
    return myValueType == JSValueType.PRIMITIVE;
  }

  public boolean isDomPropertiesValue() {
    // True for objects whose class name starts with "DOM" or "HTML".
    return (myValueType == JSValueType.OBJECT) && (myClassName != null) &&
           (myClassName.startsWith("DOM") || (myClassName.startsWith("HTML")));
  }

  @Override
  public void computeSourcePosition(@NotNull XNavigatable navigatable) {
    super.computeSourcePosition(navigatable);
  }

  public void markValue(int marker) {
    FirefoxConnection connection = myStackFrame.getDebugProcess().getConnection();
    // The marker is attached to this value's remote id.
    connection.sendCommand(Commands.markValue(myValueId, marker));
  }

  public void unmarkValue(int marker) {
    FirefoxConnection connection = myStackFrame.getDebugProcess().getConnection();
    // Only the marker is sent, not the value id.
    connection.sendCommand(Commands.unmarkValue(marker));
  }

  @Override
  public void computeChildren(@NotNull XCompositeNode node) {
    // Arrays are detected by value type or by the class name "Array"; their elements keep the
    // order of the replies.
    boolean isArray = (myValueType == JSValueType.ARRAY) || "Array".equals(myClassName);
    CollectValuesHandler handler = new CollectValuesHandler(node, myEvaluationExpression, myStackFrame, isArray);

    FirefoxConnection connection = myStackFrame.getDebugProcess().getConnection();
    connection.sendCommand(Commands.computeProperties(myValueId), handler);
  }

  public static FirefoxJavaScriptValue createValue(ValueInfoResponse response, String evaluationExpression, FirefoxStackFrame stackFrame) {
    // Each field of the reply maps to one constructor argument; the expression and the frame come
    // from the caller.
    return new FirefoxJavaScriptValue(
      response.getValueId(),
      response.getValueType(),
      response.getStringValue(),
      response.getClassName(),
      evaluationExpression,
      stackFrame,
      response.getMarker()
    );
  }
}
