package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** The yield keyword, with or without arguments. */
public interface RYieldStatement extends RPsiElement {
}
