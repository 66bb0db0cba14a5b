/*
 * Singleton factory that turns ActiveRecord model classes into RailsAssociatedItem objects and
 * their association calls into RailsAssociation objects. isApplicable limits it to ActiveRecord
 * classes. createAssociation returns null for calls isValidCall rejects and for calls that lie in
 * no module. The call-type sets it reports come from AssociationsCallTypes.
 */
package org.jetbrains.plugins.ruby.rails.associations;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.associations.AssociationsCallTypes;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RubyCallType;

/** Builds the items and associations (has_many, belongs_to ...) of ActiveRecord model classes. */
public class RailsAssociationFactory extends AssociationFactory {
  /**
   * Private, so the only instance is the one InstanceHolder holds.
   */
  private RailsAssociationFactory() {
  }

  /** Loaded on the first getInstance() call: the single instance is made lazily without locking. */
  private static class InstanceHolder {
    public static final RailsAssociationFactory INSTANCE = new RailsAssociationFactory();
  }

  public static RailsAssociationFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  protected AssociatedItem createFromClass(RClass rClass) {
    return new RailsAssociatedItem(rClass);
  }

  @Override
  public boolean isApplicable(@NotNull RClass rClass) {
    return ActiveRecordModel.isActiveRecordClass(rClass);
  }

  @Override
  public Association createAssociation(AssociatedItem item, RCall call) {
    // Calls that are not association calls, and calls outside any module, give no association.
    if (!isValidCall(call)) return null;
    // RailsAssociation needs a module, since it resolves its target through that module's
    // inflector.
    final Module module = ModuleUtilCore.findModuleForPsiElement(call);
    return module == null ? null : new RailsAssociation(module, item, call);
  }

  @Override
  public Set<RubyCallType> getCallTypes() {
    // The shared set of association call types.
    return AssociationsCallTypes.TYPES;
  }

  @Override
  public Set<AssociationType> getSingularCallTypes() {
    // Call types of singular associations, taken from AssociationsCallTypes.
    return AssociationsCallTypes.SINGULAR_ASSOCIATIONS;
  }
}
