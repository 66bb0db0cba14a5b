package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** END { STATEMENTS }: code run when the program exits. */
public interface RLEndStatement extends RPsiElement {
}
