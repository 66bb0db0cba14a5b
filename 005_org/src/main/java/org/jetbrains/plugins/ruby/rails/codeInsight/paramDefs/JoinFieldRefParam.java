/*
 * Lists the columns of the join table that links the model class enclosing the call with the class
 * supplied by modelClassRefDependency, as read by MigrationParser from the module's migrations.
 * Any missing piece yields an empty list rather than null.
 */
package org.jetbrains.plugins.ruby.rails.codeInsight.paramDefs;

import com.intellij.openapi.module.Module;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationParser;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamContext;
import org.jetbrains.plugins.ruby.ruby.codeInsight.paramDefs.ParamDependency;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class JoinFieldRefParam extends MigrationFieldRefParam {

  public JoinFieldRefParam(@Nullable final ParamDependency<RPsiElement> modelClassRefDependency) {
    super(modelClassRefDependency);
  }

  @Override
  protected Collection<MigrationField> getFields(ParamContext context) {
    RPsiElement modelClass = modelClassRefDependency.getValue(context);
    if (modelClass == null) {
      return new ArrayList<MigrationField>();
    }

    // The class enclosing the call supplies one side of the join table name.
    final RClass classElement = (RClass) PsiTreeUtil.getParentOfType(context.getCall(), RClass.class);
    if (classElement == null) {
      return new ArrayList<MigrationField>();
    }

    String className = classElement.getName();
    String associatedClassName = modelClass.getName();
    final Module module = context.getModule();

    final InflectorService inflector = InflectorService.getInstance(module);
    // Without an available inflector, the raw class names are used unchanged.
    if (inflector.isInflectorAvailable()) {
      className = inflector.tableize(className);
      associatedClassName = inflector.tableize(associatedClassName);
    }

    // This check runs after tableizing, so it catches a null name from either getName or the
    // inflector.
    if (associatedClassName == null || className == null) {
      return new ArrayList<MigrationField>();
    }

    final MigrationParser migrationParser = MigrationParser.getInstance(module);

    String joinTableName;

    // The join table name is the two names in ascending string order, joined by "_". For example,
    // "posts" and "categories" give "categories_posts". Without the inflector, "Post" and
    // "Category" give "Category_Post".
    if (className.compareTo(associatedClassName) < 0) {
      joinTableName = className + "_" + associatedClassName;
    } else {
      joinTableName = associatedClassName + "_" + className;
    }

    return migrationParser.getFieldsByTableName(joinTableName);
  }
}
