package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

/** A call with a brace block: foo(args) { |x| ... }. */
public interface RBraceBlockCall extends RBlockCall {
}
