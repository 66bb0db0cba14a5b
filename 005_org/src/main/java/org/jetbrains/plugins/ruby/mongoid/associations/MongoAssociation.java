/*
 * Models one Mongoid association declared by a method call inside a model class. The constructor
 * stores the module, the owning item and the call, then parses the call once to get the name, the
 * type, the as and polymorphic options, and the target model resolved through the inflector. The
 * getters return these cached values, and the through model is always null.
 */
package org.jetbrains.plugins.ruby.mongoid.associations;

import com.intellij.openapi.module.Module;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.associations.AssociationFactory;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.associations.AssociationType;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;

public class MongoAssociation extends Association {
  private final Module module;
  private String name;
  private AssociationType type;
  private final RCall rCall;
  private final AssociatedItem item;
  private AssociatedItem resolvedItem;
  private String as;
  private boolean polymorphic;

  public MongoAssociation(@NotNull Module module, AssociatedItem item, RCall rCall) {
    this.module = module;
    this.item = item;
    this.rCall = rCall;
    // Must run after module, item and rCall are assigned, because parsing reads the call through
    // getRCall and model resolution reads module.
    loadFromCall();
  }

  /**
   * Extracts association name, type and options from RCall
   */
  private void loadFromCall() {
    RCall rCall = getRCall();
    name = AssociationsUtil.getAssociationName(rCall);
    type = getType();

    final List<RPsiElement> elements = (List<RPsiElement>) (List) rCall.getCallArguments().getElements();
    for (RPsiElement element : elements) {
      as = getValue("as", element);
      polymorphic = getValue("polymorphic", element) != null;
    }

    // Resolved once here and cached, so getResolvedItem does not resolve again on later calls.
    resolvedItem = resolveToModel(this);
  }

  @Override
  public AssociationFactory getFactory() {
    return MongoAssociationFactory.getInstance();
  }

  @Override
  public String getName() {
    // Never returns null: a call from which no name could be extracted yields an empty string.
    return name != null ? name : "";
  }

  @Override
  public AssociatedItem getItem() {
    return item;
  }

  @Override
  @Nullable
  public AssociatedItem getResolvedItem() {
    return resolvedItem;
  }

  @Override
  @Nullable
  public AssociatedItem getThroughModel() {
    // These associations never go through an intermediate model.
    return null;
  }

  @Override
  public RCall getRCall() {
    return rCall;
  }

  @Override
  @Nullable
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
    return Arrays.asList("embeds_many", "embeds_one");
  }

  @Override
  public AssociationType getPolymorphicCallType() {
    return AssociationType.EMBEDDED_IN;
  }

  @Nullable
  private AssociatedItem resolveToModel(@NotNull Association association) {
    // Without an available inflector in the module, resolution is skipped and the association
    // keeps a null resolved item.
    if (!InflectorService.getInstance(module).isInflectorAvailable()) {
      return null;
    }

    return resolveModelImpl(association);
  }
}
