/*
 * Abstract extension point for one kind of association support. Each implementation names the call
 * types that declare associations, which association types are singular, which classes it handles,
 * and how to build item and association objects. createAssociatedItem builds an item only for a
 * non-null class that isApplicable accepts. isValidCall is the filter AssociatedItem applies when
 * scanning class bodies.
 */
package org.jetbrains.plugins.ruby.associations;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

public abstract class AssociationFactory {
  @Nullable
  protected abstract AssociatedItem createFromClass(RClass rClass);
  public abstract boolean isApplicable(RClass rClass);

  @Nullable
  public AssociatedItem createAssociatedItem(RClass rClass) {
    if (rClass != null) {
      // Returns null for a null class or one this factory does not handle, so callers of either
      // createAssociation overload may pass on a null item.
      return isApplicable(rClass) ? createFromClass(rClass) : null;
    }
    return null;
  }

  @Nullable
  public abstract Association createAssociation(AssociatedItem item, RCall call);

  @Nullable
  public Association createAssociation(RClass rClass, RCall call) {
    // The item passed on is null for a null class or one the factory does not handle.
    return createAssociation(createAssociatedItem(rClass), call);
  }

  public boolean isValidCall(@NotNull final PsiElement element) {
    // True only for an RCall whose call type is in getCallTypes, which lets callers cast the
    // element to RCall afterwards.
    return element instanceof RCall && getCallTypes().contains(((RCall)element).getCallType());
  }

  public abstract Set<RubyCallType> getCallTypes();

  public abstract Set<AssociationType> getSingularCallTypes();

  /**
   * Name of the extension point under which factory implementations are registered with the
   * platform.
   */
  public static ExtensionPointName<AssociationFactory> EP_NAME = new ExtensionPointName<AssociationFactory>("org.jetbrains.plugins.ruby.associationFactory");
}
