/*
 * Wraps one association call of a model class. The constructor reads the association name and its
 * :as, :through and :polymorphic options from the call's arguments once, then resolves the target
 * model, and the getters return those stored values. Resolution needs the name and options already
 * read. It is skipped, leaving the target null, when the module's inflector is unavailable.
 * getThroughModel is not stored: each call looks up the through association again.
 */
package org.jetbrains.plugins.ruby.rails.associations;

import com.intellij.openapi.module.Module;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

/**
 * One ActiveRecord association call (has_many :posts, belongs_to :user ...) of a model, with its options and the
 * model it points at (through :through, :class_name, :source and :polymorphic).
 */
public class RailsAssociation extends Association {
  private final Module module;
  private final AssociatedItem item;
  private final RCall rCall;
  /**
   * Set by loadFromCall. as and through stay null when no argument carries that option.
   */
  private String name;
  private String as;
  private String through;
  private boolean polymorphic;
  private AssociatedItem resolvedItem;

  public RailsAssociation(@NotNull Module module, AssociatedItem item, RCall rCall) {
    this.module = module;
    this.item = item;
    this.rCall = rCall;
    // Must stay the last step of the constructor, because loadFromCall reads rCall and module.
    loadFromCall();
  }

  /** Reads name and options from the call, then resolves the target model (which needs them). */
  private void loadFromCall() {
    name = getAssociationName(rCall);
    // Every argument is checked for every option. as and through keep the first value found, while
    // polymorphic turns true once any argument gives :polymorphic a non-null value, whatever that
    // value is.
    for (RPsiElement element : rCall.getCallArguments().getElements()) {
      if (as == null) as = getValue("as", element);
      if (through == null) through = getValue("through", element);
      polymorphic |= getValue("polymorphic", element) != null;
    }
    // Runs after the options are read, since resolveModelImpl receives this association and can
    // use its name and options. With no inflector available, the association stays unresolved and
    // getResolvedItem returns null.
    resolvedItem = InflectorService.getInstance(module).isInflectorAvailable() ? resolveModelImpl(this) : null;
  }

  @Override
  public AssociationFactory getFactory() {
    return RailsAssociationFactory.getInstance();
  }

  @Override
  public String getName() {
    // A call whose name could not be read gives an empty name instead of null.
    return name != null ? name : "";
  }

  @Override
  public AssociatedItem getItem() {
    return item;
  }

  @Nullable
  @Override
  public AssociatedItem getResolvedItem() {
    return resolvedItem;
  }

  /** For "has_many :tags, :through => :taggings": the model of the taggings association; null without :through. */
  @Nullable
  @Override
  public AssociatedItem getThroughModel() {
    // Association types that do not allow :through ignore the option, so the result is null even
    // when it was written.
    if (through == null || !getType().allowsThrough()) return null;
    return findThroughModel(this, through, getName());
  }

  @Override
  public RCall getRCall() {
    return rCall;
  }

  @Nullable
  @Override
  public String getAs() {
    return as;
  }

  @Override
  public Module getModule() {
    return module;
  }

  @Override
  public boolean isPolymorphic() {
    return polymorphic;
  }

  @Override
  public List<String> getAsCommands() {
    // The calls that can carry ":as" for the other side of a polymorphic belongs_to.
    return Arrays.asList("has_many", "has_one");
  }

  @Override
  public AssociationType getPolymorphicCallType() {
    return AssociationType.BELONGS_TO;
  }
}
