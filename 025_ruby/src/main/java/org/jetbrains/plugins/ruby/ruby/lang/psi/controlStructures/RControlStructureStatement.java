package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** A control structure statement: if, unless, case, while, until, for. */
public interface RControlStructureStatement extends RPsiElement {
}
