package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** BEGIN { STATEMENTS }: code run before the rest of the file. */
public interface RLBeginStatement extends RPsiElement {
}
