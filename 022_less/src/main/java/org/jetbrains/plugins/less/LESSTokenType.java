/*
 * An element type for the tokens the LESS lexer produces. Each instance is bound to the LESS
 * language singleton and carries a debug name.
 */
package org.jetbrains.plugins.less;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Token type produced by the LESS lexer.
 */
public class LESSTokenType extends IElementType {
  public LESSTokenType(@NotNull @NonNls String debugName) {
    super(debugName, LESSLanguage.INSTANCE);
  }
}
