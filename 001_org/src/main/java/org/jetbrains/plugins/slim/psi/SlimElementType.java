/*
 * Base type for Slim nodes and tokens, tying each debug name to the language of the Slim file
 * type.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.slim.SlimFileType;

class SlimElementType extends IElementType {
  public SlimElementType(@NonNls final String debugName) {
    super(debugName, SlimFileType.SLIM.getLanguage());
  }
}
