/*
 * A suspended request that resumes the VM. Queued through queueSuspendedRequest, it receives the
 * current DebugContext and asks it to continue with the stored step action.
 */
package com.intellij.chromeConnector.connection.impl;

import com.intellij.xdebugger.XDebugSession;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.jetbrains.annotations.NotNull;

/**
 * Resumes the suspended VM with a step action; a failure is reported to the session.
 */
public class ContinueExecutionRequest extends SuspendedChromeRequest {
  private final DebugContext.StepAction stepAction;
  private final XDebugSession session;

  public ContinueExecutionRequest(@NotNull DebugContext.StepAction stepAction, @NotNull XDebugSession session) {
    this.stepAction = stepAction;
    this.session = session;
  }

  @Override
  public void process(@NotNull DebugContext context, @NotNull JavascriptVm vm) {
    // Success needs no handling here. Only a failure is reported to the debug session, with its
    // message.
    context.continueVm(stepAction, 1, new DebugContext.ContinueCallback() {
      @Override
      public void success() {
      }

      @Override
      public void failure(String errorMessage) {
        session.reportError("Cannot continue: " + errorMessage);
      }
    });
  }
}
