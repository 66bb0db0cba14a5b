/*
 * Holds the one RDoc tree element type, the file node, tied to RDocLanguage.
 */
package org.jetbrains.plugins.ruby.rdoc;

import com.intellij.psi.tree.IFileElementType;

/** The element types of RDoc trees: only the file node, its tokens being RDocTokenTypes. */
public class RDocElementTypes {
  public static final IFileElementType RDOC_FILE = new IFileElementType("RDOC_FILE", RDocLanguage.INSTANCE);
}
