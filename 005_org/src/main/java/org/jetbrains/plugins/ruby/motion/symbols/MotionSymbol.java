package org.jetbrains.plugins.ruby.motion.symbols;

import com.jetbrains.cidr.CocoaDocumentationManager;

import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

/** A symbol that comes from the Cocoa frameworks of a RubyMotion project rather than from Ruby code. */
public interface MotionSymbol extends Symbol {
  /** What kind of Cocoa entity the symbol is, as the Cocoa documentation files it. */
  CocoaDocumentationManager.DocTokenType getInfoType();

  /** The symbol's name in the Cocoa documentation. */
  String getInfoName();
}
