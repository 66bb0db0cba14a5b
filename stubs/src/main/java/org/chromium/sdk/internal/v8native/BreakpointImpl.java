// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk.internal.v8native;

/** Stand-in for org.chromium.sdk.internal.v8native.BreakpointImpl: only what this project calls, see stubs/README.md. */
public class BreakpointImpl {
}
