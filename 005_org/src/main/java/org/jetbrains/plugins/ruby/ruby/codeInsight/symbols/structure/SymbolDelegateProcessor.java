/*
 * Lets a walk that meets a wrapping processor reach the processor it wraps, through
 * getOriginalProcessor.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure;

/**
 * A processor wrapping another one; the walk may look through it to the original processor.
 */
public interface SymbolDelegateProcessor extends SymbolProcessor {
  SymbolProcessor getOriginalProcessor();
}
