// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.rmi;

/** Stand-in for com.intellij.execution.rmi.RemoteUtil: only what this project calls, see stubs/README.md. */
public class RemoteUtil {
}
