package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

/** A block body written as do |x| ... end. */
public interface RDoCodeBlock extends RCodeBlock {
}
