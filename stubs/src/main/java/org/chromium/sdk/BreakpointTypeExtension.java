package org.chromium.sdk;

/** Stand-in for org.chromium.sdk.BreakpointTypeExtension (the Chrome debugging SDK, not served by any registry): shaped from its callers, see stubs/README.md. */
public interface BreakpointTypeExtension {
  /** Null when the VM cannot set breakpoints on scripts matched by a regular expression. */
  ScriptRegExpSupport getScriptRegExpSupport();

  interface ScriptRegExpSupport {
    Breakpoint.Target createTarget(String regExp);
  }
}
