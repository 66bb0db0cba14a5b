package org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RName;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.names.RSuperClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.expressions.RExpression;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RConstantHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RMethodHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

/**
 * Describes class statement
 */
public interface RClass extends PsiNamedElement, RExpression, RContainer, RFieldHolder, RConstantHolder, RMethodHolder {
  String getName();

  /**
   * Null when the class statement has no parsable name.
   */
  @Nullable
  RName getClassName();

  /**
   * Never null; empty when the superclass cannot be resolved in the given context.
   */
  @NotNull List<RClass> resolveSuperClass(PsiElement context);
  /**
   * Null when the superclass does not resolve to a symbol.
   */
  @Nullable Symbol resolveSuperClassSymbol(PsiElement context);

  /**
   * Null when no superclass is written after the class name.
   */
  @Nullable
  RSuperClass getPsiSuperClass();

  @Nullable
  Object getSuperClassValue();

  /**
   * @return Qualified name of the class (i.e. Module1::Module2::ClassName), or null if qualified name cannot be calculated
   */
  @Nullable
  String getQualifiedName();

  /**
   * Find first call declared directly in contents by type
   * @param type type of call to find
   * @return call if found and null if not
   */
  @Nullable RCall findCall(RubyCallType type);

  /**
   * Unlike findCall, collects every matching call rather than the first; the result may be null.
   */
  @Nullable List<RCall> findCallsOfType (RubyCallType type);
}
