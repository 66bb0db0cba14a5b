package org.chromium.sdk;

import java.util.Map;

/** Stand-in for org.chromium.sdk.JsEvaluateContext (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JsEvaluateContext {
  void evaluateSync(String expression, Map<String, String> additionalContext, EvaluateCallback evaluateCallback);
  RelayOk evaluateAsync(String expression, Map<String, String> additionalContext, EvaluateCallback evaluateCallback, SyncCallback syncCallback);

  interface EvaluateCallback {
    void success(JsVariable variable);
    void failure(String errorMessage);
  }
}
