/*
 * Shared node types for the Sass and SCSS trees. SCSSParserDefinition.createElement and
 * SassScssTreeElementFactory recognise these types by their class, SassScssElementType, and give
 * them plain composite nodes and Sass/SCSS PSI; other node types are handled as CSS.
 */
package org.jetbrains.plugins.scss;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/**
 * Node types of the Sass and SCSS trees beyond the CSS ones. The Sass parser builds the same nodes
 * under the names of SASSElementTypes.
 */
public interface SCSSElementTypes {
  /**
   * The root node type, returned by SCSSParserDefinition.getFileNodeType; it is a file element
   * type, not a SassScssElementType.
   */
  IFileElementType SCSS_FILE = new IFileElementType(SCSSLanguage.INSTANCE);

  /**
   * Every type below must be made with SassScssElementType. A type made with another class would
   * fall through to CSS node and PSI creation.
   */
  IElementType SCSS_VARIABLE = new SassScssElementType("SCSS_VARIABLE");
  IElementType SCSS_VARIABLE_DECLARATION = new SassScssElementType("SCSS_VARIABLE_DECLARATION");
  IElementType SCSS_MIXIN_DECLARATION = new SassScssElementType("SCSS_MIXIN_DECLARATION");
  IElementType SCSS_INCLUDE = new SassScssElementType("SCSS_INCLUDE");
  IElementType SCSS_CONTENT_STATEMENT = new SassScssElementType("SCSS_CONTENT_STATEMENT");
  IElementType SCSS_FUNCTION_DECLARATION = new SassScssElementType("SCSS_FUNCTION_DECLARATION");
  IElementType SCSS_FUNCTION_BODY = new SassScssElementType("SCSS_FUNCTION_BODY");
  IElementType SCSS_RETURN_STATEMENT = new SassScssElementType("SCSS_RETURN_STATEMENT");
  IElementType SCSS_EXTEND_STATEMENT = new SassScssElementType("SCSS_EXTEND_STATEMENT");
  IElementType SCSS_IF_STATEMENT = new SassScssElementType("SCSS_IF_STATEMENT");
  /** @for and @each. */
  IElementType SCSS_FOR_STATEMENT = new SassScssElementType("SCSS_FOR_STATEMENT");
  IElementType SCSS_WHILE_STATEMENT = new SassScssElementType("SCSS_WHILE_STATEMENT");
  IElementType SCSS_WARN_STATEMENT = new SassScssElementType("SCSS_WARN_STATEMENT");
  IElementType SCSS_DEBUG_STATEMENT = new SassScssElementType("SCSS_DEBUG_STATEMENT");
  /** A unary or binary operation, or a parenthesized list. */
  IElementType SCSS_OPERATION = new SassScssElementType("SCSS_OPERATION");
  IElementType SCSS_INTERPOLATION = new SassScssElementType("SCSS_INTERPOLATION");
  IElementType SCSS_PLACEHOLDER_SELECTOR = new SassScssElementType("SCSS_PLACEHOLDER_SELECTOR");
  /** A nested property: "font: { family: x }". */
  IElementType SCSS_PROPERTY_RULESET = new SassScssElementType("SCSS_PROPERTY_RULESET");

  /**
   * The debug name is what SassScssElementImpl.toString prints, and tree dumps show it, e.g.
   * "SCSS_OPERATION (267,274)" in the tests.
   */
  class SassScssElementType extends IElementType {
    public SassScssElementType(String debugName) {
      super(debugName, SCSSLanguage.INSTANCE);
    }
  }
}
