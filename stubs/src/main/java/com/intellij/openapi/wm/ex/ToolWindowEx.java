// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.wm.ex;

/** Stand-in for com.intellij.openapi.wm.ex.ToolWindowEx: only what this project calls, see stubs/README.md. */
public class ToolWindowEx {
}
