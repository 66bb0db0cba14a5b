// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.breakpoints.ui;

/** Stand-in for com.intellij.xdebugger.breakpoints.ui.XBreakpointGroupingRule: only what this project calls, see stubs/README.md. */
public class XBreakpointGroupingRule<T0, T1> {
}
