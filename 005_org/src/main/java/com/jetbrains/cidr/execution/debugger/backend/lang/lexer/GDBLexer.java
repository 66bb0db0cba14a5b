// Generated from this project's calls; remove this line before editing by hand.
package com.jetbrains.cidr.execution.debugger.backend.lang.lexer;

import com.intellij.lexer.Lexer;

/** Written from its callers in this project: only the members that they use. */
public class GDBLexer extends Lexer {
}
