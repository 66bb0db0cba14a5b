/*
 * Tells the diagram framework which database elements it can handle and how to label them. It
 * takes DbElements out of a data context and accepts tables, schemas, catalogs and data sources as
 * nodes. An element's children are listed as its node contents, and only a direct parent counts as
 * a container.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.AbstractDiagramElementManager;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.ui.SimpleColoredText;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DbDiagramElementManager extends AbstractDiagramElementManager<DbElement> {
    public DbElement findInDataContext(DataContext context) {
        final PsiElement element = LangDataKeys.PSI_ELEMENT.getData(context);
        // A missing element, or a non-database PSI element, gives null.
        return element instanceof DbElement ? (DbElement)element : null;
    }

    @NotNull
    public Collection<DbElement> findElementsInDataContext(DataContext context) {
        final PsiElement[] elements = LangDataKeys.PSI_ELEMENT_ARRAY.getData(context);
        // A null or empty selection gives an empty list.
        if (elements == null || elements.length == 0) {
            return Collections.emptyList();
        }

        // A set, so an element selected twice appears once. Entries that are not DbElements are
        // dropped.
        Set<DbElement> tables = new HashSet<DbElement>();
        for (Object each : elements) {
            if (each instanceof DbElement) {
                tables.add((DbElement)each);
            }
        }
        return tables;
    }

    public boolean isAcceptableAsNode(Object element) {
        return element instanceof DbTableElement ||
                element instanceof DbSchemaElement ||
                element instanceof DbCatalogElement ||
                element instanceof DbDataSourceElement;
    }

    /**
     * An invalid element has no contents; otherwise its children are returned as an array.
     */
    public Object[] getNodeElements(DbElement element) {
        if (!element.isValid()) {
            return DbElement.EMPTY_ARRAY;
        }
        return element.getDbChildren().toArray();
    }

    public boolean canCollapse(DbElement element) {
        // No element is collapsible.
        return false;
    }

    public boolean isContainerFor(DbElement container, DbElement element) {
        // Reference comparison, so only the direct parent counts, not a grandparent.
        return element.getParent() == container;
    }

    public String getElementTitle(DbElement element) {
        return element.getType().getName() + " " + element.getName();
    }

    public SimpleColoredText getPresentableName(Object element, DiagramState presentation) {
        if (element instanceof DbElement) {
            // Shows the bare name in the default title style. A non-database object gives null.
            return new SimpleColoredText(((DbElement)element).getName(), DEFAULT_TITLE_ATTR);
        }
        return null;
    }

    public SimpleColoredText getPresentableType(Object element) {
        // Returns null for every element, so no type text is supplied.
        return null;
    }

    public String getElementDescription(DbElement element) {
        // Same shape as the title, but built from getTypeName() instead of getType().getName().
        return element.getTypeName() + " " + element.getName();
    }
}
