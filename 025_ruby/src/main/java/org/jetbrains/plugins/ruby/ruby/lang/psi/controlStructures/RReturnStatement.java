/*
 * Models a return statement; its values come both as a list of elements and as the single
 * expression list holding them.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;

/** return [VALUES] */
public interface RReturnStatement extends RPsiElement {
  List<RPsiElement> getReturnValues();

  RListOfExpressions getReturnList();
}
