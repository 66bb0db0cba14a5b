package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;

/** A statement closed by the end keyword. */
public interface RBlockStatement extends org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement {
  /** The closing end token, or null when it is missing (incomplete code). */
  @Nullable
  default ASTNode getEndToken() { return getNode().findChildByType(RubyTokenTypes.kEND); }
}
