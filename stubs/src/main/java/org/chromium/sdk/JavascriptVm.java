package org.chromium.sdk;

import org.chromium.sdk.util.GenericCallback;

/** Stand-in for org.chromium.sdk.JavascriptVm (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface JavascriptVm {
  enum ExceptionCatchMode { ALL, UNCAUGHT, NONE }

  boolean detach();
  boolean isAttached();
  void suspend(SuspendCallback callback);
  RelayOk setBreakpoint(Breakpoint.Target target, int line, int column, boolean enabled, String condition, BreakpointCallback callback,
                        SyncCallback syncCallback);
  RelayOk setBreakOnException(ExceptionCatchMode catchMode, GenericCallback<ExceptionCatchMode> callback, SyncCallback syncCallback);
  BreakpointTypeExtension getBreakpointTypeExtension();

  interface BreakpointCallback {
    void success(Breakpoint breakpoint);
    void failure(String errorMessage);
  }

  interface SuspendCallback {
    void success();
    void failure(Exception reason);
  }
}
