/*
 * Wraps one V8 variable as a debugger tree value, deriving its type, presentation text, children,
 * editability and source position from the variable's value. Object summaries and child lists are
 * built later on the debug process's connection queue, while other values are presented at once.
 * Text length and child count are both capped at MAX_CHILDREN_TO_SHOW; cut text gets a full-value
 * evaluator, and children are tracked by name so repeated expansions do not add them twice.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.chromeConnector.connection.impl.SuspendedChromeRequest;
import com.intellij.chromeConnector.debugger.V8DebugProcess;
import com.intellij.javascript.debugger.settings.JSDebuggerSettings;
import com.intellij.javascript.debugger.values.JSValue;
import com.intellij.javascript.debugger.values.JSValueType;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.StringBuilderSpinAllocator;
import com.intellij.xdebugger.frame.XCompositeNode;
import com.intellij.xdebugger.frame.XFullValueEvaluator;
import com.intellij.xdebugger.frame.XNavigatable;
import com.intellij.xdebugger.frame.XValueChildrenList;
import com.intellij.xdebugger.frame.XValueModifier;
import com.intellij.xdebugger.frame.XValueNode;
import com.intellij.xdebugger.frame.XValuePlace;

import gnu.trove.THashSet;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsArray;
import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsFunction;
import org.chromium.sdk.JsObject;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.chromium.sdk.SyncCallback;
import org.jetbrains.annotations.NotNull;

public class ChromeJavaScriptValue extends JSValue {
  private static final Logger LOG = Logger.getInstance(ChromeJavaScriptValue.class);

  /**
   * Caps both the characters of a presentation string and the children added per expansion.
   */
  private static final int MAX_CHILDREN_TO_SHOW = 100;

  private final JsVariable myVariable;
  private final JsEvaluateContext myEvaluateContext;
  private final JsValue value;
  private final ChromeSuspendContext suspendContext;

  /**
   * Values computed by {@link #computeChildren(com.intellij.xdebugger.frame.XCompositeNode)}.
   */
  private Set<String> myComputedChildren;

  public ChromeJavaScriptValue(@NotNull final JsVariable variable,
                               @NotNull final ChromeSuspendContext suspendContext,
                               final JsEvaluateContext evaluateContext) {
    myVariable = variable;
    myEvaluateContext = evaluateContext;
    this.value = variable.getValue();
    this.suspendContext = suspendContext;
  }

  @Override
  public void computePresentation(@NotNull final XValueNode node, @NotNull XValuePlace place) {
    JSValueType valueType = getValueType();

    final String valueString = value.getValueString();

    if (valueType == JSValueType.OBJECT) {
      computeObjectProperties(node, valueString);
    }
    else {
      String presentableValue;
      // An array value string not already ending in ']' gets the length appended, so a string S
      // for a 3-element array shows as S[3]; arrays are the only non-object type marked
      // expandable.
      if (valueType == JSValueType.ARRAY && (valueString == null || !valueString.endsWith("]"))) {
        presentableValue = valueString + "[" + value.asObject().asArray().length() + "]";
      }
      else {
        presentableValue = valueString;
      }
      setPresentation(node, valueType == JSValueType.ARRAY, presentableValue);
    }
  }

  /**
   * Sets the presentation of this value; a presentableValue longer than MAX_CHILDREN_TO_SHOW
   * characters is cut off and the full value is made available through a full value evaluator.
   * @param node - node whose presentation is set
   * @param hasChildren - true if presentableValue contains reference to an object and can be expanded
   * @param presentableValue - see XValueNode#setPresentation(Icon, String, String, boolean)
   */
  private void setPresentation(XValueNode node, boolean hasChildren, String presentableValue) {
    // For example a 250-character string is shown as its first 100 characters and gets a full
    // value evaluator; a value the library already reports as truncated gets one even when short.
    boolean tooLong = presentableValue != null && presentableValue.length() > MAX_CHILDREN_TO_SHOW;
    if (tooLong) {
      presentableValue = presentableValue.substring(0, MAX_CHILDREN_TO_SHOW);
    }
    node.setPresentation(getIcon(), null, presentableValue, getValuePresenter(), hasChildren);
    if (value.isTruncated() || tooLong) {
      node.setFullValueEvaluator(new ChromeFullValueEvaluator());
    }
  }

    /**
   * Check if state object presentations is enabled in settings and set presentableValue
   * in following format:
   * MyObject {title="Sample", enabled=true}
   * @param node - node whose presentation is set
   * @param valueString - see XValueNode#setPresentation(Icon, String, String, boolean)
   */
  private void computeObjectProperties(final XValueNode node, final String valueString) {
    // When object presentation is disabled in settings, or the value is not an object, the raw
    // value string is shown at once; otherwise the presentation is set only later by the queued
    // runnable.
    JSDebuggerSettings.CustomObjectPresentationState state = JSDebuggerSettings.getInstance().getState().getObjectPresentation();
    final JsObject object = state.isEnabled() ? value.asObject() : null;
    if (object == null) {
      setPresentation(node, true, valueString);
      return;
    }

    final List<String> propertiesToShow = state.getPropertiesToShow();
    suspendContext.getDebugProcess().getConnection()
      .queueRequest(new Runnable() {
        @Override
        public void run() {
          if (node.isObsolete()) {
            return;
          }

          // The builder comes from a shared allocator and must go back through dispose in the
          // finally block, which also runs on the early obsolete returns.
          final StringBuilder builder = StringBuilderSpinAllocator.alloc();
          try {
            builder.append(valueString);
            boolean objectStarted = false;
            for (String s : propertiesToShow) {
              // Obsolete is rechecked before each property so a node discarded mid-loop stops the
              // remaining lookups.
              if (node.isObsolete()) {
                return;
              }

              final JsVariable var = object.getProperty(s);
              // Properties absent from the object or without a value are skipped without affecting
              // the separators.
              if (var == null) {
                continue;
              }

              final JsValue value = var.getValue();
              if (value == null) {
                continue;
              }

              // The ' {' opener is written only with the first shown property and ', ' before each
              // later one, so with no matching properties the text stays the plain value string.
              if (objectStarted) {
                builder.append(',').append(' ');
              }
              else {
                objectStarted = true;
                builder.append(' ').append('{');
              }
              builder.append(s).append('=');

              final String valueString = value.getValueString();
              // String values are quoted so title="Sample" is told apart from a non-string such as
              // enabled=true.
              if (value.getType() == JsValue.Type.TYPE_STRING) {
                builder.append('"').append(valueString).append('"');
              }
              else {
                builder.append(valueString);
              }
            }
            if (!node.isObsolete()) {
              if (objectStarted) {
                builder.append('}');
              }
              // An empty result, possible only when the value string is empty and no property
              // matched, leaves the presentation unset.
              if (builder.length() != 0) {
                setPresentation(node, true, builder.toString());
              }
            }
          }
          catch (Exception e) {
            // Failures are logged at info level and no presentation is set by this request.
            LOG.info(e);
          }
          finally {
            StringBuilderSpinAllocator.dispose(builder);
          }
        }
      });
  }

  @Override
  public void computeChildren(@NotNull final XCompositeNode node) {
    final JsObject object = value.asObject();
    if (object == null) {
      node.addChildren(XValueChildrenList.EMPTY, true);
      return;
    }

    // myComputedChildren survives across expansions of this value, so a name already delivered by
    // this or an earlier call is skipped rather than added again.
    if (myComputedChildren == null) {
      myComputedChildren = new THashSet<String>();
    }
    final V8DebugProcess debugProcess = suspendContext.getDebugProcess();

    debugProcess.getConnection().queueSuspendedRequest(new SuspendedChromeRequest() {
      @Override
      public void process(@NotNull final DebugContext debugContext, @NotNull final JavascriptVm javascriptVm) {
        try {
          XValueChildrenList children = new XValueChildrenList();
          Collection<? extends JsVariable> properties;
          // Arrays are read as a sparse index map whose values come in index order, so the list is
          // flagged as already sorted; other objects use their property collection as returned.
          final JsArray array = object.asArray();
          if (array != null) {
            SortedMap<Integer, ? extends JsVariable> sparsed = array.toSparseArray();
            properties = sparsed.values();
            children.setAlreadySorted(true);
          }
          else {
            properties = object.getProperties();

          }
          boolean breaked = false;
          for (JsVariable variable : properties) {
            if (!debugProcess.isVisible(variable)) {
              continue;
            }
            final String name = variable.getName();
            if (!myComputedChildren.add(name)) {
              continue;
            }
            children.add(name, new ChromeJavaScriptValue(variable, ChromeJavaScriptValue.this.suspendContext, myEvaluateContext));
            // Adding stops once the list exceeds the cap, so one batch holds at most 101 children.
            if (children.size() > MAX_CHILDREN_TO_SHOW) {
              breaked = true;
              break;
            }
          }
          if (breaked) {
            node.addChildren(children, false);
            // The remaining count is total properties minus all names recorded so far; for example
            // 150 visible properties with distinct names stop at 101 added and report 49 more.
            // Invisible properties still count in the total.
            node.tooManyChildren(properties.size() - myComputedChildren.size());
          }
          else {
            node.addChildren(children, true);
          }
        }
        catch (Exception e) {
          LOG.info(e);
          // Any failure while reading properties is logged and shown on the node as an error
          // instead of children.
          node.setErrorMessage("Cannot compute properties: " + e.getMessage());
        }
      }
    });
  }

  @Override
  public JSValueType getValueType() {
    // Function, array and string types map directly; remaining types become OBJECT when the
    // library counts them as object types, otherwise PRIMITIVE.
    JsValue.Type type = value.getType();
    switch (type) {
      case TYPE_FUNCTION:
        return JSValueType.FUNCTION;
      case TYPE_ARRAY:
        return JSValueType.ARRAY;
      case TYPE_STRING:
        return JSValueType.STRING;
      default:
        return JsValue.Type.isObjectType(type) ? JSValueType.OBJECT : JSValueType.PRIMITIVE;
    }
  }

  @Override
  public XValueModifier getModifier() {
    // Only variables with a fully qualified name get a modifier; others return null, and the same
    // name serves as the evaluation expression.
    if (myVariable.getFullyQualifiedName() != null) {
      return new ChromeValueModifier(myVariable, suspendContext, myEvaluateContext);
    }
    return null;
  }

  public JsEvaluateContext getEvaluateContext() {
    return myEvaluateContext;
  }

  public JsValue getValue() {
    return value;
  }

  public ChromeSuspendContext getSuspendContext() {
    return suspendContext;
  }

  @Override
  public void computeSourcePosition(final @NotNull XNavigatable navigatable) {
    // Only function values have a source position, resolved from the function's script and the
    // position of its opening parenthesis; anything else leaves the navigatable untouched.
    JsObject object = value.asObject();
    if (object == null) {
      return;
    }

    JsFunction function = object.asFunction();
    if (function == null) {
      return;
    }

    navigatable.setSourcePosition(suspendContext.getDebugProcess().getSourceInfo(function.getScript(), null, function.getOpenParenPosition()));
  }

  @Override
  public String getEvaluationExpression() {
    return myVariable.getFullyQualifiedName();
  }

  private class ChromeFullValueEvaluator extends XFullValueEvaluator {

    private ChromeFullValueEvaluator() {
    }

    @Override
    public void startEvaluation(@NotNull final XFullValueEvaluationCallback callback) {
      // A value cut only for length already holds its full text locally, so no reload is needed.
      if (!value.isTruncated()) {
        callback.evaluated(value.getValueString());
        return;
      }

      // Either the reload-bigger callback or the completion callback may report first; the flag
      // lets only one of them call evaluated, while an error from completion is reported
      // regardless.
      final AtomicBoolean evaluated = new AtomicBoolean();
      final JsValue.ReloadBiggerCallback reloadBiggerCallback = new JsValue.ReloadBiggerCallback() {
        public void done() {
          if (evaluated.compareAndSet(false, true)) {
            callback.evaluated(value.getValueString());
          }
        }
      };
      value.reloadHeavyValue(reloadBiggerCallback, new SyncCallback() {
        @Override
        public void callbackDone(final RuntimeException e) {
          if (e != null) {
            callback.errorOccurred(e.getMessage());
          }
          else if (evaluated.compareAndSet(false, true)) {
            callback.evaluated(value.getValueString());
          }
        }
      });
    }
  }
}
