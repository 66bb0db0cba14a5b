/*
 * Holds one return statement so that removing it can be queued as a Runnable and run later; run
 * hands the whole job to RemoveReturnFix.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import org.jetbrains.plugins.ruby.ruby.inspections.RemoveReturnFix;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RReturnStatement;

/**
 * Deferred removal of a return statement through RemoveReturnFix.removeUnnecessaryReturn.
 */
final class RubyInlineMethodReturnRemover implements Runnable {
    final RReturnStatement returnStatement;

RubyInlineMethodReturnRemover(RReturnStatement returnStatement) {
        this.returnStatement = returnStatement;
        }

public void run() {
        // Acts on the statement captured at construction; nothing else is checked first.
        RemoveReturnFix.removeUnnecessaryReturn(this.returnStatement);
        }
}
