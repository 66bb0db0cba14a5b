/*
 * One row of a model in the diagram: a database column, a Mongo field or an association name,
 * together with its data type. getMigrationFiledType classifies the row as a system column, an
 * association or an ordinary column. Equality uses the name and the association flag only.
 */
package com.intellij.diagram.rails.associations;

import com.intellij.openapi.module.Module;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.mongoid.MongoField;
import org.jetbrains.plugins.ruby.rails.migrations.MigrationField;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class AssociationProperty {

  private final Module myModule;
  private String myName;
  /**
   * True only for the name-only constructor; the Mongo constructor leaves it false, so Mongo
   * fields classify like migration columns.
   */
  private boolean myAssociatedType;
  private String myDataType;

  public AssociationProperty(Module module, MigrationField migrationField) {
    myModule = module;
    myName = migrationField.getName();
    myAssociatedType = false;
  }

  public AssociationProperty(Module module, String name) {
    myModule = module;
    myName = name;
    myAssociatedType = true;
  }

  public AssociationProperty(Module module, MongoField field) {
    myModule = module;
    myName = field.getName();
    myDataType = field.getDataType();
  }

  /**
   * The system check runs first, so a name such as "id" is SYSTEM_DB even for an association; any
   * other row is ASSOCIATION or MIGRATION according to myAssociatedType.
   */
  @NotNull
  public MigrationFiledType getMigrationFiledType() {
    if (isSystemDBFiled()) {
      MigrationFiledType type = MigrationFiledType.SYSTEM_DB;
      if (type != null) {
        return type;
      }
    } else {
      MigrationFiledType type = myAssociatedType ? MigrationFiledType.ASSOCIATION : MigrationFiledType.MIGRATION;
      if (type != null) {
        return type;
      }
    }
    throw new IllegalStateException("@NotNull method com/intellij/diagram/rails/associations/AssociationProperty.getMigrationFiledType must not return null");
  }

  private boolean isSystemDBFiled() {
    if ("created_at".equals(myName) || "updated_at".equals(myName) || "id".equals(myName) || isDBKey()) {
      return true;
    }
    return false;
  }

  /**
   * The name must end in "_id" after at least one non-whitespace character. The captured prefix is
   * camel-cased and looked up as a model name. For example, "author_id" counts as a key only when
   * a model for "author" exists. \S+ is greedy, so "a_id_id" captures "a_id".
   */
  private boolean isDBKey() {
    Pattern pattern = Pattern.compile("(\\S+)_id");
    if (myName != null) {
      Matcher matcher = pattern.matcher(myName);
      if (matcher.matches()) {
        String modelName = matcher.group(1);
        RailsModel model = RailsModel.fromModelName(myModule, NamingConventions.toCamelCase(modelName));
        return model != null;
      }
    }
    return false;
  }

  public String getName() {
    return myName;
  }

  /**
   * Data type and module are ignored, so rows differing only in data type are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AssociationProperty that = (AssociationProperty)o;

    if (myAssociatedType != that.myAssociatedType) return false;
    if (myName != null ? !myName.equals(that.myName) : that.myName != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = myName != null ? myName.hashCode() : 0;
    result = 31 * result + (myAssociatedType ? 1 : 0);
    return result;
  }

  public String getDataType() {
    return myDataType;
  }

  public void setDataType(@NotNull String dataType) {
    myDataType = dataType;
  }
}
