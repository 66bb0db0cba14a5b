package org.jetbrains.plugins.ruby.ruby.lang.parser;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.ruby19.RAssocKeyImpl;

/**
 * Node types of Ruby 1.9 syntax.
 */
public interface Ruby19ElementTypes {
  /** The key of a hash pair written key: value */
  RubyElementType ASSOC_KEY = new RubyElementType("Assoc key", RAssocKeyImpl.class);
  /** Block locals after ';' in |a; x, y| */
  RubyElementType BLOCK_LOCAL_VARIABLES = new RubyElementType("Block local variables", null);
  /** -> (args) { body } */
  RubyElementType LAMBDA = new RubyElementType("Lambda", null);
}
