/*
 * Contract for a begin ... end block, whose body getter is declared never to return null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.blocks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.RBlockStatement;

/**
 * Marks begin ... end blocks
 */
public interface RBeginEndBlockStatement extends RBlockStatement {
  @NotNull RBodyStatement getBody();
}
