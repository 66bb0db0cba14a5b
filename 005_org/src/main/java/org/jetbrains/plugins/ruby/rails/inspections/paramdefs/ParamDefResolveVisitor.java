/*
 * Sorts a Ruby argument value into one of three kinds for the parameter definition checks.
 * Literals are primitive, containers and operator expressions are composite, and any other value
 * is probably acceptable because it is only known at run time. isProbablyAcceptible is true
 * exactly when the element is non-null and neither primitive nor composite.
 */
package org.jetbrains.plugins.ruby.rails.inspections.paramdefs;

import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.stringLiterals.RStringLiteral;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RArray;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RAssocList;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RBinaryExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RRangeExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RTernaryExpression;

/**
 * Sorts argument values for the parameter definitions: literal strings and symbols can be checked
 * against a definition; strings with #{...} and other computed values can only be probably right;
 * arrays, hashes, ranges and operator expressions are composite values a definition of names
 * doesn't apply to.
 */
public class ParamDefResolveVisitor {
  private ParamDefResolveVisitor() {
  }

  /** A string literal without substitutions, or a symbol. */
  public static boolean isPrimitiveElement(final PsiElement element) {
    if (element instanceof RStringLiteral) {
      // A string with an interpolation such as "id_#{n}" is not primitive, so it goes on to
      // isProbablyAcceptible; "id" without #{...} is primitive.
      return !((RStringLiteral)element).hasExpressionSubstitutions();
    }
    return element instanceof RSymbol;
  }

  /** A value of several parts: array, hash, list, range, or an operator applied to values. */
  public static boolean isCompositeElement(final PsiElement element) {
    return element instanceof RArray || element instanceof RAssocList || element instanceof RListOfExpressions
           || element instanceof RRangeExpression || element instanceof RBinaryExpression || element instanceof RTernaryExpression;
  }

  /** A value known only at run time, which may well be right: an interpolated string or any other non-composite value. */
  public static boolean isProbablyAcceptible(final PsiElement element) {
    // Null fits none of the three kinds, since all three tests return false for it. A plain local
    // variable argument reaches the final true.
    if (element == null || isPrimitiveElement(element) || isCompositeElement(element)) {
      return false;
    }
    return true;
  }
}
