/*
 * Base for type objects that carry a JSTypeSource, which supplies the scope and the ECMA,
 * TypeScript and explicit-declaration flags. The no-argument text methods delegate to the
 * formatted getTypeText, which this class leaves to subclasses.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract class JSTypeBaseImpl implements JSType {
  private JSTypeSource mySource;

  protected JSTypeBaseImpl(JSTypeSource source) {
    mySource = source;
  }

  /**
   * <b>Note:</b> subclasses should override this method to provide accurate type text in the highest degree available type representation.
   * Otherwise you may get unexpected results.
   *
   * @see #getResolvedTypeText()
   * @see #getTypeText(TypeTextFormat)
   */
  @NotNull
  public String getTypeText() {
    return getTypeText(TypeTextFormat.SIMPLE);
  }

  public String getResolvedTypeText() {
    return getTypeText(TypeTextFormat.RESOLVED);
  }

  @Nullable
  public JSTypeSource getSource() {
    return mySource;
  }


  public void accept(JSRecursiveTypeVisitor visitor) {
    visitor.visitJSTypeBaseImpl(this);
  }

  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
  }

  /**
   * Instead of setting only this object's field, the new source is pushed through a visitor, so
   * each JSTypeBaseImpl the visitor is handed gets updated before the default visit continues.
   */
  public void setSource(JSTypeSource source) {
    final JSRecursiveTypeVisitor visitor = new JSRecursiveTypeVisitor() {
      public void visitJSTypeBaseImpl(JSTypeBaseImpl type) {
        type.mySource = source;
        super.visitJSTypeBaseImpl(type);
      }
    };

    accept(visitor);
  }

  @Nullable
  protected PsiElement getScope() {
    return mySource == null? null : mySource.getScope();
  }

  /**
   * With no source, this predicate and the two below all answer false.
   */
  public boolean isEcma() {
    return mySource != null && mySource.isEcma();
  }

  public boolean isTypeScript() {
    return mySource != null && mySource.getLanguage() == JSTypeSource.SourceLanguage.TS;
  }

  public boolean isExplicitlyDeclared() {
    return mySource != null && mySource.isExplicitlyDeclared();
  }
}
