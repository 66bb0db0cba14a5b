// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger;

/** Written from its callers in this project: only the members that they use. */
public class OCDebugProcess {
}
