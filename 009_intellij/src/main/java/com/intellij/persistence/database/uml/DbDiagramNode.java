/*
 * Wraps a single table as a diagram node, taking its name and icon from that table. It exposes the
 * table as the identifying element, which DbDiagramDataModel uses to match nodes by name and to
 * reach foreign keys.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramNodeBase;
import com.intellij.diagram.DiagramProvider;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbTableElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class DbDiagramNode extends DiagramNodeBase<DbElement> {
    /**
     * Fixed at construction, so showing a different table means building a new node.
     */
    private final DbTableElement myElement;

    public DbDiagramNode(DbTableElement element, DiagramProvider<DbElement> provider) {
        super(provider);
        myElement = element;
    }

    public String getName() {
        return myElement.getName();
    }

    public Icon getIcon() {
        return myElement.getIcon();
    }

    /**
     * Narrows the return type to DbTableElement, so updateDataModel reads foreign keys without a
     * cast.
     */
    @NotNull
    public DbTableElement getIdentifyingElement() {
        return myElement;
    }
}
