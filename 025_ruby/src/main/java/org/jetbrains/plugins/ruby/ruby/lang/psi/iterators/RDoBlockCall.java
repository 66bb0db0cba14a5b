package org.jetbrains.plugins.ruby.ruby.lang.psi.iterators;

/** A call with a do ... end block: foo(args) do |x| ... end. */
public interface RDoBlockCall extends RBlockCall {
}
