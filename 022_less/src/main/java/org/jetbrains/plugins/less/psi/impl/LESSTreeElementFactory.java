/*
 * Builds the AST composite node for each element type met while parsing LESS, so the tree holds
 * LESS-specific node classes instead of generic ones. Each known LESS type is compared by identity
 * and mapped to its own class. Types not matched here fall through to the CSS factory, which
 * builds the plain CSS part of the tree.
 */
package org.jetbrains.plugins.less.psi.impl;

import com.intellij.psi.css.impl.CssTreeElementFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.psi.stubs.types.LessStubElementType;

public class LESSTreeElementFactory extends CssTreeElementFactory {

  @Override
  @NotNull
  public CompositeElement createComposite(final IElementType type) {
    // The checks are identity comparisons run in order, so any type listed explicitly here is
    // mapped before the LessStubElementType branch below is tried.
    if (type == LESSElementTypes.LESS_VARIABLE_INTERPOLATION) {
      return new LessVariableInterpolationImpl();
    }
    else if (type == LESSElementTypes.LESS_ARGUMENT_LIST) {
      return new LESSArgumentList();
    }
    else if (type == LESSElementTypes.LESS_VARIABLE) {
      return new LESSVariableImpl();
    }
    else if (type == LESSElementTypes.LESS_INDEX) {
      return new LESSIndexImpl();
    }
    else if (type == LESSElementTypes.LESS_OPERATION) {
      return new LESSOperationImpl();
    }
    else if (type == LESSElementTypes.LESS_MIXIN_INVOCATION) {
      return new LESSMixinInvocationImpl();
    }
    else if (type == LESSElementTypes.LESS_GUARD) {
      return new LESSGuardImpl();
    }
    else if (type == LESSElementTypes.LESS_GT_MIXIN_INVOCATION) {
      // The scoped mixin invocation type gets its own class rather than sharing the one used for
      // plain invocations.
      return new LESSMixinInvocationWithScope();
    }
    else if (type == LESSElementTypes.LESS_INTERPOLATION) {
      return new LESSInterpolationImpl();
    }
    else if (type == LESSElementTypes.LESS_MIXIN_NAME) {
      return new LESSMixinName();
    }
    else if (type == LESSElementTypes.LESS_NAMESPACE) {
      return new LESSNamespace();
    }
    else if (type instanceof LessStubElementType) {
      // stub-based elements get a plain composite node; their PSI is created by the stub element type
      return new CompositeElement(type);
    }
    else {
      // Anything not recognised as LESS, such as ordinary CSS rules, is built by the parent
      // factory.
      return super.createComposite(type);
    }
  }

  @Override
  public LazyParseableElement createLazy(final ILazyParseableElementType type, final CharSequence text) {
    return null;
  }
}
