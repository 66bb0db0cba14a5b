/*
 * Extension point for plugins that generate Ruby member overrides. The static helpers poll every
 * registered generator in extension order. generate and createMember return the first non-null
 * result. getOverridableTypes widens the method types with each generator's supported type.
 */
package org.jetbrains.plugins.ruby.ruby.codeInsight;

import com.intellij.codeInsight.generation.ClassMember;
import com.intellij.codeInsight.generation.MemberChooserObject;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.TypeSet;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Types;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;

public abstract class OverriddenMethodGenerator {
  public static final ExtensionPointName<OverriddenMethodGenerator> EP_NAME =
    ExtensionPointName.create("org.jetbrains.plugins.ruby.overriddenMethodGenerator");

  /**
   * The symbol type this generator handles; getOverridableTypes adds it to the set of types
   * offered for overriding.
   */
  public abstract Type getSupportedType();

  @Nullable
  public abstract PsiElement generateOverriddenMethod(ClassMember method);

  /**
   * Creates method or other member which can be inserted into class to implement or override specified symbol
   */
  @Nullable
  public abstract ClassMember createMemberToOverride(Symbol symbol);

  public boolean isContainerNode(MemberChooserObject child) {
    return false;
  }

  @Nullable
  public static PsiElement generate(ClassMember method) {
    // Later generators are not asked once one returns an element; null means no generator handled
    // this member.
    for (OverriddenMethodGenerator generator : Extensions.getExtensions(EP_NAME)) {
      PsiElement result = generator.generateOverriddenMethod(method);
      if (result != null) return result;
    }
    return null;
  }

  @Nullable
  public static ClassMember createMember(Symbol symbol) {
    for (OverriddenMethodGenerator generator : Extensions.getExtensions(EP_NAME)) {
      ClassMember result = generator.createMemberToOverride(symbol);
      if (result != null) return result;
    }
    return null;
  }

  public static TypeSet getOverridableTypes() {
    // Starts from the plain method types, so with no generators registered the result is just
    // Types.METHODS.
    TypeSet result = Types.METHODS;
    for (OverriddenMethodGenerator generator : Extensions.getExtensions(EP_NAME)) {
      result = result.union(generator.getSupportedType().asSet()); 
    }
    return result;
  }
}
