/*
 * A value node standing for another property's whole value. It resolves its refName through
 * CssElementDescriptorFactory each time it is asked, then hands matching and completion to that
 * property's value tree.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The values of another property (the table's refname). */
public class CssReferencePropertyValue extends CssPropertyValueImpl {
  public CssReferencePropertyValue() {
    super(Type.OR);
  }

  @Override
  public boolean isGroup() {
    // Built from a type, so its value is null; this override keeps it a leaf until children are
    // added.
    return !getChildren().isEmpty();
  }

  @Nullable
  private CssPropertyValueImpl getReferencedValue() {
    final String refName = getRefName();
    final CssPropertyDescriptorImpl descriptor = refName != null ? CssElementDescriptorFactory.getDescriptor(refName) : null;
    // Null when no refName is set or when no descriptor exists for it.
    return descriptor != null ? (CssPropertyValueImpl)descriptor.getValue() : null;
  }

  @Override
  public boolean isValueBelongs(@Nullable PsiElement element) {
    final CssPropertyValueImpl value = getReferencedValue();
    // The value != this check stops a property whose value is this very node from matching against
    // itself.
    return value != null && value != this && value.isValueBelongsToTree(element);
  }

  @NotNull
  @Override
  protected Object[] getOwnVariants() {
    final CssPropertyValueImpl value = getReferencedValue();
    return value != null && value != this ? value.getVariants() : new Object[0];
  }
}
