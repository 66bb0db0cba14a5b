/*
 * Holds the state of a paused V8 debug session for the IDE debugger. The constructor builds the
 * execution stack from the DebugContext and computes value-marker ref ids through the debug
 * process's marker provider, using the global evaluate context. Log expressions are evaluated
 * synchronously on top of asynchronous calls. The top frame's evaluate context runs the
 * expression, and its callbacks complete a FutureResult. The caller then blocks up to two seconds
 * for the string. A truncated result starts a second asynchronous reload, and the future is
 * completed only when that reload finishes.
 */
package com.intellij.chromeConnector.debugger.frame;

import com.intellij.chromeConnector.debugger.V8DebugProcess;
import com.intellij.chromeConnector.debugger.ValueMarkersRefIds;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.xdebugger.frame.XSuspendContext;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JsEvaluateContext;
import org.chromium.sdk.JsValue;
import org.chromium.sdk.JsVariable;
import org.chromium.sdk.RelayOk;
import org.chromium.sdk.SyncCallback;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChromeSuspendContext extends XSuspendContext {
  private static final Logger LOG = Logger.getInstance(ChromeSuspendContext.class);

  private final ChromeExecutionStack myExecutionStack;
  private final V8DebugProcess myDebugProcess;
  private final DebugContext myDebugContext;
  /**
   * Marker ref ids are computed once, when the context is built, and then served unchanged for
   * this pause.
   */
  private final ValueMarkersRefIds myMarkersRefIds;

  public ChromeSuspendContext(final V8DebugProcess debugProcess, final DebugContext debugContext) {
    myDebugProcess = debugProcess;
    myDebugContext = debugContext;
    myExecutionStack = new ChromeExecutionStack(this, debugContext);
    // The marker ids are computed against the global evaluate context, not a frame context, so
    // they do not depend on which frame is selected.
    myMarkersRefIds = myDebugProcess.getMarkerProvider().computeRefIds(debugContext.getGlobalEvaluateContext());
  }

  public ValueMarkersRefIds getMarkersRefIds() {
    return myMarkersRefIds;
  }

  /**
   * Drops the cached remote values of the default mapping so values read afterwards are fetched
   * again; ChromeValueModifier calls this after a successful assignment.
   */
  public void clearObjectCaches() {
    myDebugContext.getDefaultRemoteValueMapping().clearCaches();
  }

  @NotNull
  public ChromeExecutionStack getActiveExecutionStack() {
    return myExecutionStack;
  }

  public V8DebugProcess getDebugProcess() {
    return myDebugProcess;
  }

  @Nullable
  public String evaluateLogExpressionSynchronously(@NotNull final String expression) {
    final JsEvaluateContext jsEvaluateContext = getJsEvaluateContext();
    if (jsEvaluateContext == null) {
      return null;
    }

    final FutureResult<String> result = evaluateExpressionAsync(jsEvaluateContext, expression);

    // The bare prefix "Can not evaluate log expression" is what gets returned on interruption or
    // ExecutionException, because those branches only log.
    String evalResult = formatErrorMessage(null);
    try {
      // Blocks the calling thread for at most two seconds.
      evalResult = result.get(2, TimeUnit.SECONDS);
    } catch (InterruptedException ie) {
      LOG.error(formatErrorMessage("thread was interrupted unexpectedly"), ie);
    } catch (ExecutionException ee) {
      LOG.error(formatErrorMessage("internal error"), ee);
    } catch (TimeoutException te) {
      final String reason = "evaluation time limit (2 sec) exceeded";
      // On timeout the caller gets the reason without the prefix, while the log gets the prefixed
      // form.
      evalResult = reason;
      LOG.error(formatErrorMessage(reason), te);
    }

    return evalResult;
  }

  @Nullable
  private JsEvaluateContext getJsEvaluateContext() {
    // Evaluation uses the innermost frame, so the expression sees that frame's locals.
    final ChromeStackFrame topFrame = myExecutionStack.getTopFrame();
    if (topFrame != null) {
      return topFrame.getCallFrame().getEvaluateContext();
    } else {
      return null;
    }
  }

  @NotNull
  private static String formatErrorMessage(@Nullable final String reason) {
    final String messagePrefix = "Can not evaluate log expression";
    if (reason != null) {
      return messagePrefix + ": " + reason;
    } else {
      return messagePrefix;
    }
  }

  @NotNull
  private static FutureResult<String> evaluateExpressionAsync(@NotNull JsEvaluateContext jsEvaluateContext,
                                                              @NotNull final String expression) {
    final FutureResult<String> result = new FutureResult<String>();
    // A non-null RelayOk here tells the sync callback that a reload is pending, so a
    // still-unfinished result is expected rather than lost.
    final AtomicReference<RelayOk> reloadHeavyValueRef = new AtomicReference<RelayOk>(null);
    jsEvaluateContext.evaluateAsync(expression, null,
                                    new JsEvaluateContext.EvaluateCallback() {
                                      public void success(final JsVariable variable) {
                                        if (!variable.isReadable()) {
                                          result.set(formatErrorMessage("result is not readable"));
                                        } else {
                                          final JsValue value = variable.getValue();
                                          if (value != null) {
                                            if (value.isTruncated()) {
                                              // The value is incomplete, so the whole value is
                                              // reloaded; the future is completed later by the
                                              // reload callbacks, not here.
                                              final RelayOk relayOk = reloadHeavyValueAsync(value, result);
                                              reloadHeavyValueRef.set(relayOk);
                                            } else {
                                              result.set(value.getValueString());
                                            }
                                          } else {
                                            result.set("Log expression result doesn't have value");
                                          }
                                        }
                                      }

                                      public void failure(final String errorMessage) {
                                        // Sets the failure message only if no result has been set
                                        // yet.
                                        if (!result.isDone()) {
                                          result.set(formatErrorMessage(errorMessage));
                                        }
                                      }
                                    },
                                    new SyncCallback() {
                                      public void callbackDone(RuntimeException e) {
                                        // This runs once the evaluation callbacks are done. If
                                        // neither a result nor a pending reload exists, it reports
                                        // an internal error so the waiting caller does not time
                                        // out.
                                        if (reloadHeavyValueRef.get() == null && !result.isDone()) {
                                          // no evaluation callback delivered a result
                                          final String message = formatErrorMessage("V8 bug or internal error");
                                          LOG.error(message, e);
                                          result.set(message);
                                        } else if (e != null) {
                                          LOG.warn(formatErrorMessage("unexpected exception"), e);
                                        }
                                      }
                                    }
    );

    return result;
  }

  @NotNull
  private static RelayOk reloadHeavyValueAsync(@NotNull final JsValue jsValue, @NotNull final FutureResult<String> result) {
    final RelayOk relayOk = jsValue.reloadHeavyValue(new JsValue.ReloadBiggerCallback() {
      public void done() {
        result.set(jsValue.getValueString());
      }
    }, new SyncCallback() {
      // Completes the future with an error if done() never set it, adding the exception's message
      // when present; the exception is logged in either case.
      public void callbackDone(RuntimeException e) {
        String message = formatErrorMessage("whole expression result can not be loaded");
        if (!result.isDone()) {
          if (e != null) {
            message += ": " + e.getMessage();
          }
          result.set(message);
        }
        if (e != null) {
          LOG.warn(message, e);
        }
      }
    });
    return relayOk;
  }
}
