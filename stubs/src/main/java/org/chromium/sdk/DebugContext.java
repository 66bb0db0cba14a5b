package org.chromium.sdk;

import java.util.Collection;
import java.util.List;

/** Stand-in for org.chromium.sdk.DebugContext (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface DebugContext {
  enum State { NORMAL, EXCEPTION }
  enum StepAction { CONTINUE, IN, OVER, OUT }

  State getState();
  ExceptionData getExceptionData();
  List<? extends CallFrame> getCallFrames();
  Collection<? extends Breakpoint> getBreakpointsHit();
  void continueVm(StepAction stepAction, int stepCount, ContinueCallback callback);
  JsEvaluateContext getGlobalEvaluateContext();
  RemoteValueMapping getDefaultRemoteValueMapping();

  interface ContinueCallback {
    void success();
    void failure(String errorMessage);
  }
}
