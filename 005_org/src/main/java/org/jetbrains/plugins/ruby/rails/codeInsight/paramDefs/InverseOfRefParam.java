/*
 * Completes the value of an inverse association option inside a model class. It takes the class
 * that ownerDependency resolves to, lists that class's associations through AssociationsParser,
 * and keeps those whose resolved target has the same full name as the class enclosing the call.
 * The names of the kept associations are offered as symbols. Resolution points to the enclosing
 * class itself, not to a particular association.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.NullableFunction;

import icons.RubyIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsParser;
import org.jetbrains.plugins.ruby.rails.associations.RailsAssociation;
import org.jetbrains.plugins.ruby.rails.associations.RailsAssociationFactory;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ResolvingParamDependency;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class InverseOfRefParam extends ParamDefBase {

  /**
   * Supplies the element that getAllVariants treats as the associated class; any value that is not
   * a class yields no variants.
   */
  private ResolvingParamDependency ownerDependency;
  private AssociationFactory associationFactory = RailsAssociationFactory.getInstance();

  public InverseOfRefParam() {
    super();
    ownerDependency = new ResolvingParamDependency(0);
  }

  @Override
  public Collection<? extends LookupElement> getAllVariants(ParamContext context) {
    PsiElement psi = ownerDependency.getValue(context);
    if (!(psi instanceof RClass)) {
      return null;
    }

    RClass rc = getEnclosingClass(context);
    if (rc == null) {
      return null;
    }

    List<Association> result = new ArrayList<Association>();

    AssociationsParser ap = AssociationsParser.getInstance(ModuleUtil.findModuleForPsiElement(psi));
    AssociatedItem associated = associationFactory.createAssociatedItem((RClass) psi);
    // For example, when the call sits inside Post and the owner resolves to Comment, an
    // association named post declared in Comment whose target resolves to Post is kept. As a
    // result, "post" is offered.
    for (Association association : ap.getAllAssociations(associated)) {
      AssociatedItem ai = association.getResolvedItem();
      if(ai != null && ai.getFullName().equals(rc.getFullName())) {
        result.add(association);
      }
    }

    //collect lookups from found associations
    return collectLookupItemsFromList(context, result, LookupItemType.Symbol, new NullableFunction<Object, Pair<String, Icon>>() {
      public Pair<String, Icon> fun(Object o) {
        // Each kept association is cast to RailsAssociation here to read the name shown in the
        // lookup.
        String name = ((RailsAssociation) o).getName();
        Icon icon = RubyIcons.Rails.ProjectView.AssocColumn;
        return new Pair(name, icon);
      }
    });
  }

  @Override
  public PsiElement resolveReference(ParamContext context) {
    return getEnclosingClass(context);
  }

  @Nullable
  private static RClass getEnclosingClass(ParamContext context) {
    // Returns the nearest Ruby class enclosing the call, or null when the call is outside any
    // class.
    return (RClass) PsiTreeUtil.getParentOfType(context.getCall(), RClass.class);
  }
}
