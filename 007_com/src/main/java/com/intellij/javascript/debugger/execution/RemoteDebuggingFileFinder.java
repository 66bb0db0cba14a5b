// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.javascript.debugger.execution;

import com.intellij.javascript.debugger.impl.DebuggableFileFinder;

/** Written from its callers in this project: only the members that they use. */
public class RemoteDebuggingFileFinder extends DebuggableFileFinder {
}
