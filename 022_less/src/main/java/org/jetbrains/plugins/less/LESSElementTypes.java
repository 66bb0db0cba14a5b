/*
 * Declares the node types of the LESS tree as shared constants. The file root is a stub file type,
 * which lets the three stub element types keep stubs. The rest are plain LESSElementType instances
 * whose debug names match their fields, and LESS_COMMENTS groups the two comment token types.
 */
package org.jetbrains.plugins.less;

import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.IStubFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.less.lexer.LESSTokenTypes;
import org.jetbrains.plugins.less.psi.stubs.types.LessMixinStubElementType;
import org.jetbrains.plugins.less.psi.stubs.types.LessPrimitiveMixinStubElementType;
import org.jetbrains.plugins.less.psi.stubs.types.LessRegularMixinStubElementType;
import org.jetbrains.plugins.less.psi.stubs.types.LessVariableDeclarationStubElementType;

/**
 * Node types of the LESS tree. Mixins and variable declarations are stub-based, so they are
 * indexed by name; every other LESS node is a plain composite built by LESSTreeElementFactory.
 */
public interface LESSElementTypes {

  /**
   * Without a stub file root, the stub-based types below would have no stubs to hold.
   */
  IFileElementType LESS_FILE = new IStubFileElementType(LESSLanguage.INSTANCE);

  /**
   * Both the CSS block comment and the LESS line comment ("// ...").
   */
  TokenSet LESS_COMMENTS = TokenSet.create(CssElementTypes.CSS_COMMENT, LESSTokenTypes.COMMENT);

  /**
   * Regular and primitive mixins are two types declared as one LessMixinStubElementType, so code
   * typed to it takes either.
   */
  LessMixinStubElementType LESS_MIXIN = new LessRegularMixinStubElementType();

  LessMixinStubElementType LESS_PRIMITIVE_MIXIN = new LessPrimitiveMixinStubElementType();

  LessVariableDeclarationStubElementType LESS_VARIABLE_DECLARATION = new LessVariableDeclarationStubElementType();

  /**
   * As with every LESSElementType here, the debug name matches the field and is what tree dumps
   * print.
   */
  IElementType LESS_VARIABLE = new LESSElementType("LESS_VARIABLE");

  IElementType LESS_VARIABLE_INTERPOLATION = new LESSElementType("LESS_VARIABLE_INTERPOLATION");

  IElementType LESS_INTERPOLATION = new LESSElementType("LESS_INTERPOLATION");

  IElementType LESS_ARGUMENT_LIST = new LESSElementType("LESS_ARGUMENT_LIST");

  IElementType LESS_MIXIN_INVOCATION = new LESSElementType("LESS_MIXIN_INVOCATION");

  IElementType LESS_GT_MIXIN_INVOCATION = new LESSElementType("LESS_GT_MIXIN_INVOCATION");

  IElementType LESS_MIXIN_NAME = new LESSElementType("LESS_MIXIN_NAME");

  IElementType LESS_NAMESPACE = new LESSElementType("LESS_NAMESPACE");

  IElementType LESS_GUARD = new LESSElementType("LESS_GUARD");

  IElementType LESS_OPERATION = new LESSElementType("LESS_OPERATION");

  IElementType LESS_INDEX = new LESSElementType("LESS_INDEX");
}
