/*
 * Creates syntax node types with a debug label, each bound to the Puppet language.
 */
package com.intellij.lang.puppet;

import com.intellij.psi.tree.IElementType;

public class PuppetElementType extends IElementType {
  public PuppetElementType(String debug_description) {
    super(debug_description, PuppetLanguage.INSTANCE);
  }
}
