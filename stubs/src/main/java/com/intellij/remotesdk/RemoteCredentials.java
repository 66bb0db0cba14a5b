// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.remotesdk;

/** Stand-in for com.intellij.remotesdk.RemoteCredentials: only what this project calls, see stubs/README.md. */
public class RemoteCredentials {
}
