package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import org.jetbrains.plugins.ruby.ruby.inspections.RemoveReturnFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;

/**
 * Deferred removal of a return statement through RemoveReturnFix.removeUnnecessaryReturn.
 */
final class RubyInlineMethodProcessorClosure4 implements Runnable {
    final RReturnStatement returnStatement;

RubyInlineMethodProcessorClosure4(RReturnStatement returnStatement) {
        this.returnStatement = returnStatement;
        }

public void run() {
        RemoveReturnFix.removeUnnecessaryReturn(this.returnStatement);
        }
}
