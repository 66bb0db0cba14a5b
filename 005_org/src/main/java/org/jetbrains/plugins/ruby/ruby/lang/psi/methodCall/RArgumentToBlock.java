package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;

/** &VALUE: an argument passed as the block of a call. It is not counted as a positional argument. */
public interface RArgumentToBlock extends RPsiElement {
}
