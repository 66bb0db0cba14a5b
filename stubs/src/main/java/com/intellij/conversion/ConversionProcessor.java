// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.conversion;

/** Stand-in for com.intellij.conversion.ConversionProcessor: only what this project calls, see stubs/README.md. */
public class ConversionProcessor<T> {
  /**
   * Always false here; abstract in the platform.
   */
  public boolean isConversionNeeded(T p0) { return false; }
  public void process(T p0) throws CannotConvertException { }
}
