/*
 * Soft reference on a CSS identifier whose lookup depends on its parent: only a name directly
 * under a CssDeclaration is looked up in the property descriptor tables.
 */
package com.intellij.psi.css.impl.util.references;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory;

import org.jetbrains.annotations.Nullable;

/**
 * An identifier in CSS: a property name resolves to its declaration when the property tables know it; other
 * identifiers (keywords) are not resolved and not reported.
 */
public class CssIdentifierReference extends CssReference {
  public CssIdentifierReference(PsiElement element) {
    super(element, null, true);
  }

  private boolean isPropertyName() {
    return getElement().getParent() instanceof CssDeclaration;
  }

  @Nullable
  public PsiElement resolve() {
    if (!isPropertyName()) return null;
    // A known property resolves to its declaration, not to a descriptor; an unknown name yields
    // null.
    return CssDescriptorsUtil.getPropertyDescriptor(getValue(), getElement()) != null ? getElement().getParent() : null;
  }

  /** A vendor-specific property name (-moz-x) the tables do not know is a warning, not an error. */
  public boolean isNonStandardPropertyReference() {
    // Only the vendor-specific form of the name is checked, not whether the tables know it, and an
    // identifier outside a declaration is never counted as non-standard.
    return isPropertyName() && CssElementDescriptorFactory.isVendorSpecificElement(getValue());
  }
}
