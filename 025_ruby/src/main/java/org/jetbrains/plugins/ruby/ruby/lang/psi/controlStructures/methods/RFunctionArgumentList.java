package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods;

/** The arguments of a method definition written in parentheses: def m(a, b). */
public interface RFunctionArgumentList extends RArgumentList {
}
