package org.jetbrains.plugins.ruby.ruby.lang.parser.bnf;

import com.intellij.psi.tree.TokenSet;
import org.jetbrains.plugins.ruby.ruby.lang.parser.RubyElementTypes;

/**
 * Sets of node types the parser decides on after a rule has returned.
 */
public interface LexicalBNF {
  /** Results that a do ... end block may be attached to: foo do end, a.b do end, a.b(1) do end */
  TokenSet ITERATOR_OBJECTS = TokenSet.create(RubyElementTypes.IDENTIFIER, RubyElementTypes.CONSTANT,
      RubyElementTypes.FID, RubyElementTypes.CALL, RubyElementTypes.COMMAND_CALL, RubyElementTypes.DOT_REFERENCE,
      RubyElementTypes.COLON_REFERENCE, RubyElementTypes.SUPER, RubyElementTypes.YIELD_STATEMENT,
      RubyElementTypes.DO_BLOCK_CALL, RubyElementTypes.BRACE_BLOCK_CALL);

  /** Results that are calls with command arguments (no parentheses). */
  TokenSet COMMANDS = TokenSet.create(RubyElementTypes.COMMAND_CALL);
}
