package org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals;

/** A regexp literal (/.../ or %r{...}): a string literal whose content is the pattern. */
public interface RRegexpLiteral extends RStringLiteral {
}
