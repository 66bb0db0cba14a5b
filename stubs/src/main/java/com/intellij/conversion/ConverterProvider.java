// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.conversion;

/** Stand-in for com.intellij.conversion.ConverterProvider: only what this project calls, see stubs/README.md. */
public class ConverterProvider {
  public ConverterProvider() {}
  public ConverterProvider(String p0) {}
  public String getConversionDescription() { return null; }
  /**
   * Null here; abstract in the platform.
   */
  public ProjectConverter createConverter(ConversionContext p0) { return null; }
}
