package org.jetbrains.plugins.ruby.ruby.lang.psi.ruby19.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A stabby lambda: -> (args) { body }. */
public interface RLambda extends RPsiElement {
}
