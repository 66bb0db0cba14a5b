// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.remotesdk;

/** Stand-in for com.intellij.remotesdk.RemoteFile: only what this project calls, see stubs/README.md. */
public class RemoteFile {
  public static <R> R createRemoteFile(String p0, String p1) { return null; }
}
