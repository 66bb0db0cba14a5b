/*
 * Parameter definition for association names in association calls. Resolving looks through every
 * association the module's parser finds for the enclosing class. It returns the class of the first
 * association whose target is resolved and whose name equals the written text. Renaming that class
 * rewrites the name in underscore case, keeping it plural when the written name was plural.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import org.jetbrains.plugins.ruby.associations.AssociatedItem;
import org.jetbrains.plugins.ruby.associations.Association;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.associations.AssociationsParser;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

/**
 * The name of an association (the :comments of has_many :comments): refers to the model the association of the
 * enclosing class resolves to, as its associations parser finds it.
 */
public class AssociationRefParam extends ParamDefBase {
  @Override
  public PsiElement resolveReference(final ParamContext context) {
    final RClass rClass = context.getRClass();
    final Module module = context.getModule();
    // Outside a class, or with no module, nothing resolves.
    if (rClass == null || module == null) return null;
    final String name = elementText(context);
    for (Association association : AssociationsParser.getInstance(module).getAllAssociations(rClass)) {
      final AssociatedItem item = association.getResolvedItem();
      // Associations whose target is unresolved are skipped, even when the name matches.
      if (item != null && name.equals(association.getName())) return item.getRClass();
    }
    return null;
  }

  /** The association's name for the model renamed: Article gives article, or articles where it was plural (has_many :posts). */
  @Override
  public String handleRename(final ParamContext context, final String newName) {
    final String name = NamingConventions.toUnderscoreCase(newName);
    final InflectorService inflector = context.getModule() != null ? InflectorService.getInstance(context.getModule()) : null;
    // Without an inflector, the plain underscore name is used, so a plural name becomes singular.
    if (inflector == null || !inflector.isInflectorAvailable()) return name;
    final String written = elementText(context);
    // For example, written "posts" singularizes to "post", which differs from it, so the
    // underscore form of the new class name is pluralized. A written "post" singularizes to itself
    // and is replaced by the underscore name unchanged.
    return written.equals(inflector.singularize(written)) ? name : inflector.pluralize(name);
  }
}
