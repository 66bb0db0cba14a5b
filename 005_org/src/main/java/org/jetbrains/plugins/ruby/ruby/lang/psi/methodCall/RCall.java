/*
 * Contract of the method-call node: its command, its classified call type, and several views of
 * its arguments, from the raw argument list to names and evaluated strings.
 */
package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.psi.PsiElement;
import java.util.List;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPossibleCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RQualifiedName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RListOfExpressions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

/**
 * A method call: COMMAND ARGUMENTS, with or without parentheses and receiver.
 */
public interface RCall extends RPsiStructureElement, RPossibleCall {
  /**
   * Null unless an implementation overrides it, so callers must handle a call that has no stub.
   */
  default RCallStub getStub() { return null; }

  String getName();

  /** The kind of call (require, include, attr_reader ...), by its command. */
  RubyCallType getCallType();

  PsiElement getCallElement();

  /** The command: the method name, or the reference for a call with a receiver. */
  PsiElement getPsiCommand();

  /** The command text. */
  String getCommand();

  PsiElement getPossiblePsiCommand();

  RListOfExpressions getCallArguments();

  List<RPsiElement> getArguments();

  /** The arguments that are qualified names (include Foo::Bar). */
  List<? extends RQualifiedName> getCallArgumentsAsNames();

  /** The argument values evaluated to strings (require 'x' gives x), kept in stubs. */
  List<String> getEvaluatedCallArguments();
}
