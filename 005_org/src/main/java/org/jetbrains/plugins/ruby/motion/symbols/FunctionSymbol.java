package org.jetbrains.plugins.ruby.motion.symbols;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.motion.bridgesupport.Function;

/** A Cocoa function (or method) seen from Ruby. */
public interface FunctionSymbol extends MotionSymbol {
  /** The function as the framework metadata describes it. */
  @NotNull
  Function getFunction();
}
