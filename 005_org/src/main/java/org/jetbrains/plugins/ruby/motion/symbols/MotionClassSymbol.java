package org.jetbrains.plugins.ruby.motion.symbols;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

/** A Cocoa class seen from Ruby. */
public interface MotionClassSymbol extends MotionSymbol {
  /** The symbol of the class's superclass as seen from hint, or null for a root class. */
  @Nullable
  Symbol getSuperClassSymbol(@Nullable PsiElement hint);
}
