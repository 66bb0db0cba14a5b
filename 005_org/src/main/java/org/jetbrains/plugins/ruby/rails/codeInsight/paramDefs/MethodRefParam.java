/*
 * Parameter definition for method-name arguments. getMethods walks from the call's class up
 * through the first resolved superclass of each class, collecting methods of the configured
 * visibility. Both completion and resolution use that list. The walk only starts when the class
 * inherits from the configured base class. It stops at that base class, so methods of the base
 * class's ancestors are never offered.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiStructureElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.Visibility;
import org.jetbrains.plugins.ruby.ruby.lang.psi.impl.holders.utils.RContainerUtil;

/**
 * A reference to a method with the given visibility of the class the call is in (and its superclasses), when that
 * class derives from the given base class ("ActionController::Base" ...).
 */
public class MethodRefParam extends ParamDefBase {
  /**
   * Qualified name of the class the call's class must inherit from; the walk ends there.
   */
  @NotNull private final String myBaseClassName;
  @NotNull private final Visibility myVisibility;
  /**
   * Kind of lookup entry every offered method is shown as.
   */
  @NotNull private final LookupItemType myLookupItemType;

  public MethodRefParam(@NotNull final String baseClassName, @NotNull final Visibility visibility, @NotNull final LookupItemType lookupItemType) {
    myBaseClassName = baseClassName;
    myVisibility = visibility;
    myLookupItemType = lookupItemType;
  }

  /** The matching methods, the call's own class first; a name defined again lower in the hierarchy is taken once. */
  @NotNull
  private List<RMethod> getMethods(final ParamContext context) {
    final List<RMethod> result = new ArrayList<RMethod>();
    final RClass start = context.getRClass();
    // A call outside a class, or in a class not inheriting from the base class, gets no methods at
    // all.
    if (start == null || !RContainerUtil.isInheritor(start, myBaseClassName)) return result;
    // Guards against a cyclic superclass chain: a class met a second time ends the walk.
    final Set<RClass> visited = new HashSet<RClass>();
    final Set<String> names = new HashSet<String>();
    for (RClass rClass = start; rClass != null && visited.add(rClass); ) {
      for (RPsiStructureElement element : rClass.getStructureElements()) {
        if (element instanceof RMethod) {
          final RMethod method = (RMethod)element;
          // names keeps only the first method per name, so an override in a subclass hides the
          // same-named method further up. Only methods of the wanted visibility enter names, so a
          // same-named method of another visibility hides nothing.
          if (method.getVisibility() == myVisibility && method.getName() != null && names.add(method.getName())) result.add(method);
        }
      }
      // The check comes after collecting, so the base class's own methods are included before the
      // walk stops. For example, PostsController < ApplicationController < ActionController::Base
      // visits all three classes and then stops.
      if (myBaseClassName.equals(rClass.getQualifiedName())) break;
      final List<RClass> supers = rClass.resolveSuperClass(rClass);
      // Only the first resolved superclass is followed. An empty list ends the loop.
      rClass = supers.isEmpty() ? null : supers.get(0);
    }
    return result;
  }

  @Override
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    final List<LookupElement> result = new ArrayList<LookupElement>();
    for (RMethod method : getMethods(context)) {
      final LookupElement item = createLookupItem(context, method.getName(), myLookupItemType, null);
      if (item != null) result.add(item);
    }
    return result;
  }

  @Nullable
  @Override
  public PsiElement resolveReference(final ParamContext context) {
    final String name = elementText(context);
    for (RMethod method : getMethods(context)) {
      // getMethods returns only methods with a name, so getName is non-null here.
      if (method.getName().equals(name)) return method;
    }
    return null;
  }
}
