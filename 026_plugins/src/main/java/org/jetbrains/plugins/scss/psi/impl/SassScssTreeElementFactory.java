/*
 * Node factory for Sass/SCSS trees. Every SassScssElementType node becomes a bare
 * CompositeElement; other types go to the CSS factory.
 */
package org.jetbrains.plugins.scss.psi.impl;

import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.scss.SCSSElementTypes;

/**
 * Tree nodes of the Sass and SCSS trees: the nodes of SCSSElementTypes are plain composites (their
 * PSI comes from SCSSParserDefinition.createElement), every other node is made as in CSS.
 */
public class SassScssTreeElementFactory extends CssTreeElementFactory {
  @NotNull
  public CompositeElement createComposite(IElementType type) {
    // The class test covers every type in SCSSElementTypes made through SassScssElementType, so a
    // new type there needs no change here.
    if (type instanceof SCSSElementTypes.SassScssElementType) {
      return new CompositeElement(type);
    }
    return super.createComposite(type);
  }
}
