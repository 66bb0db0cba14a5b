package org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A Ruby 1.9 lambda literal, ->(args) { body }, around its code block. */
public interface RLambdaCall extends RPsiElement {
}
