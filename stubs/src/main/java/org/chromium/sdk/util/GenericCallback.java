// Generated from this project's calls; remove this line before editing by hand.
package org.chromium.sdk.util;

/** Stand-in for org.chromium.sdk.util.GenericCallback: only what this project calls, see stubs/README.md. */
public class GenericCallback<T> {
  public void success(T p0) { }
  public <R> R getSession() { return null; }
}
