// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XNavigatable: only what this project calls, see stubs/README.md. */
public class XNavigatable {
}
