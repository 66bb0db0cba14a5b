/*
 * Creates Mongoid association objects for Ruby classes that include Mongoid, and is shared as one
 * lazily built instance. Callers check a class with isApplicable, wrap it with createFromClass,
 * and pass each call to createAssociation. That method returns null unless the call is valid and
 * belongs to a module. Recognized call types and singular association types come from shared
 * constant sets.
 */
package org.jetbrains.plugins.ruby.mongoid.associations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.mongoid.MongoidUtil;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

public class MongoAssociationFactory extends AssociationFactory {
  private MongoAssociationFactory() {
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE on the first getInstance call, and class
   * initialization makes that creation thread-safe.
   */
  private static class InstanceHolder {
    public static final MongoAssociationFactory INSTANCE = new MongoAssociationFactory();
  }

  public static MongoAssociationFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public AssociatedItem createFromClass(RClass rc) {
    return new MongoAssociatedItem(rc);
  }

  @Override
  public boolean isApplicable(@NotNull RClass rc) {
    return MongoidUtil.isMongoidIncluded(rc);
  }

  @Override
  public Association createAssociation(AssociatedItem associatedItem, RCall rCall) {
    // Calls rejected by the inherited validity check produce no association.
    if (!isValidCall(rCall)) return null;

    // MongoAssociation needs the module for inflector lookup, so a call outside any module yields
    // null.
    final Module module = ModuleUtilCore.findModuleForPsiElement(rCall);
    if (module == null) {
      return null;
    }

    return new MongoAssociation(module, associatedItem, rCall);
  }

  @Override
  public Set<RubyCallType> getCallTypes() {
    return MongoAssociationsCallTypes.TYPES;
  }

  @Override
  public Set<AssociationType> getSingularCallTypes() {
    return MongoAssociationsCallTypes.SINGULAR_ASSOCIATIONS;
  }
}
