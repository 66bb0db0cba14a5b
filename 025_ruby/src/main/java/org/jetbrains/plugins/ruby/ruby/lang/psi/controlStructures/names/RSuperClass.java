package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** The superclass expression of class Name < SUPER. */
public interface RSuperClass extends RPsiElement {
}
