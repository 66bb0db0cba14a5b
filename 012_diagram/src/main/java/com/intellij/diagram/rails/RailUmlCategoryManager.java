/*
 * Defines the field categories shown inside model nodes and sorts association properties into them
 * by their MigrationFiledType. Only AssociationProperty elements can match a category here; any
 * other element, and any category not defined here, gives false.
 */
package com.intellij.diagram.rails;

import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramNodeContentManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.diagram.rails.associations.AssociationProperty;
import com.intellij.diagram.rails.associations.MigrationFiledType;

import icons.RubyIcons;

import org.jetbrains.plugins.ruby.rails.RailsIcons;

public class RailUmlCategoryManager implements DiagramNodeContentManager {
    public static final DiagramCategory ASSOCIATION_FIELDS =
            new DiagramCategory("Association fields", RubyIcons.Rails.ProjectView.AssocColumn, true);
    public static final DiagramCategory MIGRATION_FIELDS =
            new DiagramCategory("Migration fields", RailsIcons.EXPLICIT_ICON_DB_FIELD, true);
    public static final DiagramCategory DB_FIELDS =
            new DiagramCategory("System DB fields", RubyIcons.Rails.ProjectView.SystemDbField);
    public static final DiagramCategory OWN_FIELDS =
            new DiagramCategory("Own fields", RubyIcons.Ruby.Nodes.Variable);
    /**
     * getContentCategories returns this array as it is, so its order is the order in which the
     * categories are offered.
     */
    private static final DiagramCategory[] CATEGORIES = {ASSOCIATION_FIELDS, MIGRATION_FIELDS, DB_FIELDS, OWN_FIELDS};


    public DiagramCategory[] getContentCategories() {
        return CATEGORIES;
    }

    public boolean isInCategory(Object element, DiagramCategory category, DiagramState diagramNodeState) {
        if (element instanceof AssociationProperty) {
            final AssociationProperty associationProperty = (AssociationProperty) element;
            final MigrationFiledType migrationFiledType = associationProperty.getMigrationFiledType();
            // Each of these three categories matches exactly one field type. For example, a
            // property of type MIGRATION is in MIGRATION_FIELDS and gives false for
            // ASSOCIATION_FIELDS and DB_FIELDS.
            if (ASSOCIATION_FIELDS.equals(category)) {
                return migrationFiledType == MigrationFiledType.ASSOCIATION;
            } else if (MIGRATION_FIELDS.equals(category)) {
                return migrationFiledType == MigrationFiledType.MIGRATION;
            } else if (DB_FIELDS.equals(category)) {
                return migrationFiledType == MigrationFiledType.SYSTEM_DB;
            } else if (OWN_FIELDS.equals(category)) {
               //todo
            }
        }
        return false;
    }
}
