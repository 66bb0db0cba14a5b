// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.stepping;

/** Stand-in for com.intellij.xdebugger.stepping.XSmartStepIntoHandler: only what this project calls, see stubs/README.md. */
public class XSmartStepIntoHandler<T> {
}
