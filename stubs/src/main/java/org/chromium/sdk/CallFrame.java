package org.chromium.sdk;

import java.util.List;

/** Stand-in for org.chromium.sdk.CallFrame (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface CallFrame {
  List<? extends JsScope> getVariableScopes();
  JsVariable getReceiverVariable();
  Script getScript();
  TextStreamPosition getStatementStartPosition();
  String getFunctionName();
  JsEvaluateContext getEvaluateContext();
}
