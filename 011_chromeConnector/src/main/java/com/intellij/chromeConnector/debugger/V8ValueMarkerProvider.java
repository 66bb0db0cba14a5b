/*
 * Marks V8 objects for the debugger by storing a reference to each one in the page under
 * window.__IDEA__MARKED__VALUES__, in a property named underscore plus the marker number.
 * markValue hands out a new number, records the object's ref id in the current suspend context's
 * ValueMarkersRefIds, and queues an assignment of the value's evaluation expression. unmarkValue
 * drops the mapping and assigns null to that property. computeRefIds rebuilds the marker-to-ref-id
 * map for a new context by reading those properties back, and getMarker looks a value up by its
 * ref id. myMarkers, guarded by myLock, holds the numbers currently in use.
 */
package com.intellij.chromeConnector.debugger;

import com.intellij.chromeConnector.connection.impl.SuspendedChromeRequest;
import com.intellij.chromeConnector.debugger.frame.ChromeJavaScriptValue;
import com.intellij.chromeConnector.debugger.frame.ChromeSuspendContext;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.xdebugger.frame.XValueMarkerProvider;

import gnu.trove.TIntHashSet;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsObject;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class V8ValueMarkerProvider extends XValueMarkerProvider<ChromeJavaScriptValue, Integer> {
  private static final Logger LOG = Logger.getInstance("#com.intellij.chromeConnector.debugger.V8ValueMarkerProvider");
  @NonNls public static final String MARKED_OBJECTS_PROPERTY = "__IDEA__MARKED__VALUES__";
  private static final String MARKED_OBJECTS_EXPRESSION = "window." + MARKED_OBJECTS_PROPERTY;

  private final Object myLock = new Object();
  private final TIntHashSet myMarkers = new TIntHashSet();
  /**
   * Next number to hand out, starting at 0; incremented under myLock and never reused, even after
   * unmarking.
   */
  private int myNextMarker;

  public V8ValueMarkerProvider() {
    super(ChromeJavaScriptValue.class);
  }

  /**
   * Only objects with both a ref id and an evaluation expression qualify, since markValue needs
   * the ref id for the map and the expression to store the object in the page.
   */
  @Override
  public boolean canMark(@NotNull ChromeJavaScriptValue value) {
    if (value == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider.canMark must not be null");
    }
    else {
      JsObject object = value.getValue().asObject();
      return object != null && object.getRefId() != null && value.getEvaluationExpression() != null;
    }
  }

  @NotNull
  @Override
  public Integer markValue(@NotNull ChromeJavaScriptValue value) {
    if (value == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider.markValue must not be null");
    }
    else {
      int marker;
      // Numbering and registration share one lock, so concurrent marks get distinct numbers and
      // computeRefIds sees a consistent set.
      synchronized(myLock) {
        marker = myNextMarker++;
        myMarkers.add(marker);
      }

      JsValue jsValue = value.getValue();
      ChromeSuspendContext context = value.getSuspendContext();
      context.getMarkersRefIds().addMarker(marker, jsValue.asObject().getRefId());
      storeMarkedValue(value.getSuspendContext(), value.getEvaluateContext(), marker, value.getEvaluationExpression());
      Integer integer = marker;
      if (integer == null) {
        throw new IllegalStateException("@NotNull method com/intellij/chromeConnector/debugger/V8ValueMarkerProvider.markValue must not return null");
      }
      else {
        return integer;
      }
    }
  }

  /**
   * Builds and queues a self-invoking function that creates the container object on first use and
   * then assigns the value to its property. For marker 3 and value obj.x it runs (function(){ if
   * (!window.__IDEA__MARKED__VALUES__){window.__IDEA__MARKED__VALUES__={};}window.__IDEA__MARKED__VALUES__._3=obj.x;})().
   * A failed evaluation is only logged.
   */
  private static void storeMarkedValue(ChromeSuspendContext suspendContext, final JsEvaluateContext evaluateContext, final int marker, String value) {
    final String expression =
      "(function(){ if (!" + MARKED_OBJECTS_EXPRESSION + "){" + MARKED_OBJECTS_EXPRESSION + "={};}" + MARKED_OBJECTS_EXPRESSION + "._" + marker + '=' +
      value + ";})()";
    suspendContext.getDebugProcess().getConnection().queueSuspendedRequest(new SuspendedChromeRequest() {
      @Override
      public void process(@NotNull DebugContext context, @NotNull JavascriptVm vm) {
        if (context == null) {
          throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider$1.process must not be null");
        }
        else if (vm == null) {
          throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider$1.process must not be null");
        }
        else {
          evaluateContext.evaluateSync(expression, null, new JsEvaluateContext.EvaluateCallback() {
            @Override
            public void success(JsVariable value) {
            }

            @Override
            public void failure(String errorMessage) {
              V8ValueMarkerProvider.LOG.info("Cannot set marker object: " + errorMessage);
            }
          });
        }
      }
    });
  }

  @Nullable
  @Override
  public Integer getMarker(@NotNull ChromeJavaScriptValue value) {
    if (value == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider.getMarker must not be null");
    }
    else {
      JsObject object = value.getValue().asObject();
      if (object == null) {
        return null;
      }
      else {
        String refId = object.getRefId();
        return refId != null ? value.getSuspendContext().getMarkersRefIds().getMarker(refId) : null;
      }
    }
  }

  @Override
  public void unmarkValue(@NotNull ChromeJavaScriptValue value, @NotNull Integer marker) {
    if (value == null) {
      throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider.unmarkValue must not be null");
    }
    else if (marker == null) {
      throw new IllegalArgumentException("Argument 1 for @NotNull parameter of com/intellij/chromeConnector/debugger/V8ValueMarkerProvider.unmarkValue must not be null");
    }
    else {
      ChromeSuspendContext suspendContext = value.getSuspendContext();
      suspendContext.getMarkersRefIds().removeMarker(marker);
      synchronized(myLock) {
        myMarkers.remove(marker);
      }

      storeMarkedValue(suspendContext, value.getEvaluateContext(), marker, "null");
    }
  }

  /**
   * Snapshots the live markers under the lock and, if there are any, evaluates the container
   * object in the given context; each marker whose property exists gets its ref id added. With no
   * markers, or when the evaluation fails, the returned map stays empty.
   */
  public ValueMarkersRefIds computeRefIds(JsEvaluateContext evaluateContext) {
    final ValueMarkersRefIds result = new ValueMarkersRefIds();
    final int[] markers;
    synchronized(myLock) {
      markers = myMarkers.toArray();
    }

    if (markers.length > 0) {
      evaluateContext.evaluateSync(MARKED_OBJECTS_EXPRESSION, null, new JsEvaluateContext.EvaluateCallback() {
        @Override
        public void success(JsVariable variable) {
          JsObject object = variable.getValue().asObject();
          if (object != null) {
            for(int marker : markers) {
              JsVariable property = object.getProperty("_" + marker);
              if (property != null) {
                result.addMarker(marker, property.getValue().asObject().getRefId());
              }
            }

          }
        }

        @Override
        public void failure(String errorMessage) {
          V8ValueMarkerProvider.LOG.info("Cannot evaluate markers: " + errorMessage);
        }
      });
    }

    return result;
  }
}
