package org.jetbrains.plugins.ruby.ruby.lang.parser.bnf;

/**
 * All token sets of the Ruby grammar.
 */
public interface BNF extends TokenBNF {
}
