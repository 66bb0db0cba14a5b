// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.wm;

/** Stand-in for com.intellij.openapi.wm.ToolWindowEP: only what this project calls, see stubs/README.md. */
public class ToolWindowEP {
}
