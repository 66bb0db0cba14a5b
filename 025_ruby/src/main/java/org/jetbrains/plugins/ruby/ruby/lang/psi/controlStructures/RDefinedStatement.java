package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** defined? EXPRESSION */
public interface RDefinedStatement extends RPsiElement {
}
