// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.plugins.remotesdk.ui;

/** Written from its callers in this project: only the members that they use. */
public class CreateRemoteSdkForm<T> {
  protected T doCreateSdkData(String p0) { return null; }
  public static class BundleAccessor {
  }
}
