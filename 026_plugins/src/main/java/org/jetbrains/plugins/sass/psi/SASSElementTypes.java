/*
 * Gathers every node type the Sass parser may close, one name each. Most fields are the CSS or
 * SCSS type objects themselves, so an identity test against, say, CSS_RULESET or SCSS_VARIABLE
 * matches the node Sass made. Only the three types created here differ from every CSS and SCSS
 * type.
 */
package org.jetbrains.plugins.sass.psi;

import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import org.jetbrains.plugins.sass.SASSLanguage;
import org.jetbrains.plugins.scss.SCSSElementTypes;

/**
 * Node types of the Sass parser. A node that CSS has too is the CSS node, so the CSS PSI serves
 * it; a Sass construct is the SCSS node of the same meaning. Only the style sheet and the
 * indented block are Sass's own: their CSS counterparts are parsed lazily from their text, which
 * the indentation rules do not allow.
 */
public interface SASSElementTypes {
  /**
   * Root node of a Sass file, tied to SASSLanguage.
   */
  IFileElementType SASS_FILE = new IFileElementType(SASSLanguage.INSTANCE);
  /**
   * Created here, so it never compares equal to a CSS or SCSS style sheet type.
   */
  IElementType STYLESHEET = new SCSSElementTypes.SassScssElementType("SASS_STYLESHEET");
  IElementType DECLARATION_BLOCK = new SCSSElementTypes.SassScssElementType("SASS_DECLARATION_BLOCK");

  /**
   * The CSS object itself: code that checks a node for CSS_RULESET finds Sass rule sets too, and
   * the same holds for the other CSS fields below.
   */
  IElementType RULESET = CssElementTypes.CSS_RULESET;
  IElementType SELECTOR_LIST = CssElementTypes.CSS_SELECTOR_LIST;
  IElementType SELECTOR = CssElementTypes.CSS_SELECTOR;
  IElementType DECLARATION = CssElementTypes.CSS_DECLARATION;
  IElementType TERM_LIST = CssElementTypes.CSS_TERM_LIST;
  IElementType STRING = CssElementTypes.CSS_STRING;
  IElementType FUNCTION_INVOCATION = CssElementTypes.CSS_FUNCTION;

  /**
   * Sass constructs reuse the SCSS types, so code written for SCSS nodes also handles Sass nodes.
   */
  IElementType VARIABLE = SCSSElementTypes.SCSS_VARIABLE;
  IElementType VARIABLE_DECLARATION = SCSSElementTypes.SCSS_VARIABLE_DECLARATION;
  IElementType MIXIN = SCSSElementTypes.SCSS_MIXIN_DECLARATION;
  IElementType INCLUDE = SCSSElementTypes.SCSS_INCLUDE;
  IElementType CONTENT_STATEMENT = SCSSElementTypes.SCSS_CONTENT_STATEMENT;
  IElementType FUNCTION_DECLARATION = SCSSElementTypes.SCSS_FUNCTION_DECLARATION;
  IElementType FUNCTION_BODY = SCSSElementTypes.SCSS_FUNCTION_BODY;
  IElementType RETURN_STATEMENT = SCSSElementTypes.SCSS_RETURN_STATEMENT;
  IElementType EXTEND = SCSSElementTypes.SCSS_EXTEND_STATEMENT;
  IElementType IF_STATEMENT = SCSSElementTypes.SCSS_IF_STATEMENT;
  IElementType FOR_STATEMENT = SCSSElementTypes.SCSS_FOR_STATEMENT;
  IElementType WHILE_STATEMENT = SCSSElementTypes.SCSS_WHILE_STATEMENT;
  IElementType WARN_STATEMENT = SCSSElementTypes.SCSS_WARN_STATEMENT;
  IElementType DEBUG_STATEMENT = SCSSElementTypes.SCSS_DEBUG_STATEMENT;
  IElementType EXPRESSION = SCSSElementTypes.SCSS_OPERATION;
  IElementType INTERPOLATION = SCSSElementTypes.SCSS_INTERPOLATION;
  IElementType PLACEHOLDER_SELECTOR = SCSSElementTypes.SCSS_PLACEHOLDER_SELECTOR;
  IElementType PROPERTY_RULESET = SCSSElementTypes.SCSS_PROPERTY_RULESET;
}
