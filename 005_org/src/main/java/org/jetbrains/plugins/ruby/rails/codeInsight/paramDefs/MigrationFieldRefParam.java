/*
 * Parameter definition for column names of an ActiveRecord model. getFields picks the model class,
 * then asks ActiveRecordModel for its migration fields. The model class is the one the dependency
 * yields when that is an RClass, and otherwise the class around the call. Completion offers each
 * field as a symbol typed with its data type. Resolution returns the first declaration of the
 * matching field. A missing module, class or field list gives an empty field collection.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.model.ActiveRecordModel;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.LookupItemType;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDefBase;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDependency;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

/**
 * A reference to a database field (a column a migration declares) of a model: the model the dependency names (a
 * class argument of the same call), else the model class the call is in. Offered as symbols.
 */
public class MigrationFieldRefParam extends ParamDefBase {
  /**
   * Optional. When it is null, or yields something other than a class, the enclosing class is used
   * instead.
   */
  @Nullable protected final ParamDependency<RPsiElement> modelClassRefDependency;

  public MigrationFieldRefParam(@Nullable final ParamDependency<RPsiElement> modelClassRefDependency) {
    this.modelClassRefDependency = modelClassRefDependency;
  }

  /** The fields to offer and resolve to. */
  protected Collection<MigrationField> getFields(final ParamContext context) {
    final Module module = context.getModule();
    if (module == null) return Collections.emptyList();
    final RPsiElement model = modelClassRefDependency != null ? modelClassRefDependency.getValue(context) : null;
    // For example, a dependency that yields a module or any other non-class element falls back to
    // context.getRClass().
    final RClass rClass = model instanceof RClass ? (RClass)model : context.getRClass();
    if (rClass == null) return Collections.emptyList();
    final Collection<MigrationField> fields = ActiveRecordModel.getFields(module, rClass);
    // A null result from ActiveRecordModel becomes an empty collection, so the loops below need no
    // null check.
    return fields != null ? fields : Collections.<MigrationField>emptyList();
  }

  @Override
  public Collection<? extends LookupElement> getAllVariants(final ParamContext context) {
    final List<LookupElement> result = new ArrayList<LookupElement>();
    for (MigrationField field : getFields(context)) {
      // Each entry carries the field's data type. Entries the factory returns as null are left
      // out.
      final LookupElement item = createTypedLookupItem(context, field.getName(), field.getDataType(), LookupItemType.Symbol, null);
      if (item != null) result.add(item);
    }
    return result;
  }

  /** The first declaration of the field named like the value, or null. */
  @Override
  public PsiElement resolveReference(final ParamContext context) {
    final String name = elementText(context);
    for (MigrationField field : getFields(context)) {
      // Fields with no name are skipped. The first field with the name decides the result, so if
      // it has no declarations the result is null, even if a later field has the same name.
      if (field.getName() != null && field.getName().equals(name)) {
        final List<PsiElement> declarations = field.getDeclarations();
        return declarations.isEmpty() ? null : declarations.get(0);
      }
    }
    return null;
  }
}
