/*
 * IElementType subclass that puts every type made with it into LESSLanguage.
 */
package org.jetbrains.plugins.less;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Element type of the LESS language, for composite nodes and for the tokens that are not
 * highlighted on their own.
 */
public class LESSElementType extends IElementType {
  public LESSElementType(@NotNull @NonNls String debugName) {
    super(debugName, LESSLanguage.INSTANCE);
  }
}
