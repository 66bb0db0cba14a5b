/*
 * Wraps a Ruby class and gathers the association declarations found among its structure elements.
 * The subclass supplies a factory that decides which calls count and builds the association
 * objects. Two items are equal when they wrap the identical class instance.
 */
package org.jetbrains.plugins.ruby.associations;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public abstract class AssociatedItem {
  public List<Association> getAssociations() {
    final List<Association> associations = new ArrayList<Association>();
    for (RPsiStructureElement element : getRClass().getStructureElements()) {
      AssociationFactory factory = getFactory();
      // A structure element is kept only if the factory accepts its call type and it has a first
      // argument with text. The casts hold because isValidCall already requires an RCall.
      if (factory.isValidCall(element) && getFirstArgumentText((RCall)element) != null) {
        associations.add(factory.createAssociation(this, (RCall)element));
      }
    }
    return associations;
  }

  @NotNull
  public abstract RClass getRClass();
  public abstract AssociationFactory getFactory();
  public String getFullName() {
    return getRClass().getFullName();
  }
  @Nullable
  private static String getFirstArgumentText(RCall call) {
    List<RPsiElement> elements = call.getCallArguments().getElements();
    // A call with no arguments yields null here, which makes getAssociations skip it.
    RPsiElement firstElement = elements.size() > 0 ? elements.get(0) : null;
    return firstElement != null ? RubyPsiUtil.getElementText(firstElement) : null;
  }

  // associated items are equal when they wrap the same class instance
  @Override
  public boolean equals(Object obj) {
    return obj instanceof AssociatedItem && ((AssociatedItem)obj).getRClass() == getRClass();
  }
}
