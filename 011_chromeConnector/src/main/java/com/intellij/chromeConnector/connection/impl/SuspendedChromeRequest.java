/*
 * Runs through V8Connection.queueSuspendedRequest, which calls process on the request thread only
 * when both a suspension context and a VM exist.
 */
package com.intellij.chromeConnector.connection.impl;

import org.chromium.sdk.DebugContext;
import org.chromium.sdk.JavascriptVm;
import org.jetbrains.annotations.NotNull;

/**
 * Work to do while the VM is suspended, with the context of that suspension.
 */
public abstract class SuspendedChromeRequest {
  public abstract void process(@NotNull DebugContext context, @NotNull JavascriptVm vm);
}
