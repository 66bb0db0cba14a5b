// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.slim.lexer;

import com.intellij.lexer.Lexer;

/** Written from its callers in this project: only the members that they use. */
public class SlimLexer extends Lexer {
}
