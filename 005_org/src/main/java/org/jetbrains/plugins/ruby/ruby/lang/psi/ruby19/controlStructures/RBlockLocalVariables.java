package org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** Block-local variables (Ruby 1.9): the names after ; in { |a; b, c| ... }. */
public interface RBlockLocalVariables extends RPsiElement {
}
