/*
 * Holds the context for the types built from one parse or declaration: the PSI scope, the source
 * language taken from the file's dialect, and the explicitly-declared and strictly-instance flags.
 * It also keeps a map of generic parameter names to their bound types, created on first use. The
 * type parser passes one instance to every type it creates and registers each %T% name here as
 * unbound.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import gnu.trove.THashMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeSource {
  /**
   * psi scope of the context where type is used
   */
  private final PsiElement scope;
  private final boolean isExplicitlyDeclared;
  private final SourceLanguage myLanguage;
  private final boolean isStrictlyInstanceType;
  private Map<String, JSType> myGenericParameters;

  public enum SourceLanguage { JS, AS, TS }

  /**
   * Files without a dialect holder count as plain JS.
   */
  public static SourceLanguage fromContainingFile(PsiFile file) {
    final DialectOptionHolder dialectHolder = DialectOptionHolder.ofFile(file);
    return dialectHolder != null ? ofDialectOptionsHolder(dialectHolder) : SourceLanguage.JS;
  }

  @NotNull
  private static SourceLanguage ofDialectOptionsHolder(@NotNull DialectOptionHolder dialect) {
    switch (dialect) {
      case ECMA_4:
        return SourceLanguage.AS;
      case TS:
        return SourceLanguage.TS;
    }
    return SourceLanguage.JS;
  }

  /**
   * The scope must have a containing file, which decides the language.
   */
  public JSTypeSource(PsiElement scope) {
    this(scope, fromContainingFile(scope.getContainingFile()));
  }

  public JSTypeSource(PsiElement scope, SourceLanguage language) {
    this(scope, language, false);
  }

  /**
   * The explicitly-declared flag is also used as the strictly-instance flag.
   */
  public JSTypeSource(PsiElement scope, SourceLanguage language, boolean isExplicitlyDeclared) {
    this(scope, language, isExplicitlyDeclared, isExplicitlyDeclared);
  }

  public JSTypeSource(PsiElement scope, SourceLanguage language, boolean explicitlyDeclared, boolean strictlyInstanceType) {
    this.scope = scope;
    isExplicitlyDeclared = explicitlyDeclared;
    myLanguage = language;
    isStrictlyInstanceType = strictlyInstanceType;
    myGenericParameters = null;
  }

  public PsiElement getScope() {
    return scope;
  }

  public boolean isExplicitlyDeclared() {
    return isExplicitlyDeclared;
  }

  /**
   * True only for the AS language.
   */
  public boolean isEcma() {
    return myLanguage == SourceLanguage.AS;
  }

  public SourceLanguage getLanguage() {
    return myLanguage;
  }

  public boolean isStrictlyInstanceType() {
    return isStrictlyInstanceType;
  }

  /**
   * Tells an unbound parameter, present with a null value, from an absent one;
   * getGenericTypeArgument returns null for both.
   */
  public boolean hasGenericParameter(final String s) {
    return myGenericParameters != null && myGenericParameters.containsKey(s);
  }

  @Nullable
  public JSType getGenericTypeArgument(final String s) {
    return myGenericParameters == null ? null : myGenericParameters.get(s);
  }

  /**
   * Re-adding a name resets any argument already bound to it back to null.
   */
  public void addGenericParameter(final String s) {
    if (myGenericParameters == null) {
      myGenericParameters = new THashMap<String, JSType>();
    }
    // null indicates unbound generic parameter
    myGenericParameters.put(s, null);
  }

  /**
   * Binds or rebinds s, adding the name if it was not registered before.
   */
  public void setGenericTypeAgrument(String s, JSType type) {
    if (myGenericParameters == null) {
      myGenericParameters = new THashMap<String, JSType>();
    }
    myGenericParameters.put(s, type);
  }

  public boolean hasGenericParameters() {
    return myGenericParameters != null && !myGenericParameters.isEmpty();
  }
}
