package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** The condition part of an if/unless/while/until statement, a modifier or a ternary. */
public interface RCondition extends RPsiElement {
}
