package org.chromium.sdk.internal.v8native;

import org.chromium.sdk.Breakpoint;

/** Stand-in for org.chromium.sdk.internal.v8native.BreakpointImpl (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public abstract class BreakpointImpl implements Breakpoint {
  /** A target visitor that also knows the targets of the V8 native protocol. */
  public interface TargetExtendedVisitor<R> extends Breakpoint.Target.Visitor<R> {
    R visitFunction(String expression);
    R visitRegExp(String regExp);
  }
}
