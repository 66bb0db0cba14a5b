// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend.lldb.lang;

import com.intellij.lang.PsiParser;

/** Written from its callers in this project: only the members that they use. */
public class LLDBParser implements PsiParser {
}
