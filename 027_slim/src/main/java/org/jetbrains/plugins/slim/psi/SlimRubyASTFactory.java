/*
 * Builds AST nodes for Ruby parsed from Slim and overrides the inherited factory in two cases. The
 * Ruby-in-Slim root type becomes a SlimRubyInjectionImpl composite. Any SlimOuterElementType leaf
 * becomes a SlimOuterLanguageElementImpl that keeps its text. Every other type falls back to
 * SlimInjectedASTFactory.
 */
package org.jetbrains.plugins.slim.psi;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.plugins.slim.SlimInjectedASTFactory;
import org.jetbrains.plugins.slim.psi.impl.SlimOuterLanguageElementImpl;
import org.jetbrains.plugins.slim.ruby.SlimRubyElementTypes;
import org.jetbrains.plugins.slim.ruby.psi.impl.SlimRubyInjectionImpl;

public final class SlimRubyASTFactory extends SlimInjectedASTFactory {
  @Override
  public CompositeElement createComposite(final IElementType type) {
    if (type == SlimRubyElementTypes.RUBY_DECLARATIONS_IN_SLIM_ROOT) {
      return new SlimRubyInjectionImpl();
    }
    return super.createComposite(type);
  }

  @Override
  public LeafElement createLeaf(IElementType type, CharSequence text) {
    if (type instanceof SlimOuterElementType) {
      return new SlimOuterLanguageElementImpl(type, text);
    }

    return super.createLeaf(type, text);
  }
}
