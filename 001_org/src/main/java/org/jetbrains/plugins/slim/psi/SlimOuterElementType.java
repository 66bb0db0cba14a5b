/*
 * Defines an element type bound to SlimLanguage.INSTANCE, made from a debug name; it adds nothing
 * else to IElementType.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.slim.SlimLanguage;

/**
 * Type of the Slim text that stands between the Ruby fragments of a Slim file in its Ruby tree.
 */
public class SlimOuterElementType extends IElementType {
  public SlimOuterElementType(@NonNls final String debugName) {
    super(debugName, SlimLanguage.INSTANCE);
  }
}
