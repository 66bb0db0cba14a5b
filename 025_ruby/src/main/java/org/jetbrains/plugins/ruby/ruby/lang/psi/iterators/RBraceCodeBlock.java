package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

/** A block body in braces: { |x| ... }. */
public interface RBraceCodeBlock extends RCodeBlock {
}
