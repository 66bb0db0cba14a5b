// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk.util;

/** Stand-in for org.chromium.sdk.util.SignalRelay: only what this project calls, see stubs/README.md. */
public class SignalRelay<T> {
}
