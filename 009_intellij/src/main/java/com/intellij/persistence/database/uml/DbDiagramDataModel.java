/*
 * Builds the node and edge graph of a database diagram from the tables and table containers the
 * user put on it. User choices live in three collections: containers, tables by name, and tables
 * the user removed. updateDataModel expands containers into tables and follows foreign keys to
 * pull in referenced tables. It then makes a node per shown table and adds an edge per distinct
 * foreign-key column mapping between shown tables. refreshDataModel clears nodes and edges before
 * rebuilding, because updateDataModel only adds to them.
 */
package com.intellij.persistence.database.uml;

import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.diagram.DiagramRelationshipInfoAdapter;
import com.intellij.diagram.presentation.DiagramLineType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiElement;
import com.intellij.util.Processor;
import com.intellij.util.StringBuilderSpinAllocator;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashSet;

import java.awt.Shape;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbDiagramDataModel extends DiagramDataModel<DbElement> {
    /**
     * Non-table elements the user added. getAllTables walks their children recursively to collect
     * tables.
     */
    private final Set<DbElement> myTableSetsAddedByUser = new THashSet<DbElement>();
    /**
     * Tables the user added, keyed by getName(), so a second table with the same name replaces the
     * first.
     */
    private final Map<String, DbTableElement> myTablesAddedByUser = new HashMap<String, DbTableElement>();
    /**
     * Tables the user removed. They get no node and are filtered out of getAllTables; addElement
     * takes a table back out of this set.
     */
    private final Set<DbTableElement> myTablesRemovedByUser = new THashSet<DbTableElement>();
    /**
     * The initial element is only recorded as a user addition. No nodes exist until
     * updateDataModel or refreshDataModel runs.
     */
    public DbDiagramDataModel(Project project, DbElement element, DiagramProvider<DbElement> provider) {
        super(project, provider);
        addElementInner(element);
    }
    /**
     * One node per shown table. getNodes returns this collection directly.
     */
    private final Collection<DiagramNode<DbElement>> myNodes = new HashSet<DiagramNode<DbElement>>();
    @NotNull
    public Collection<DiagramNode<DbElement>> getNodes() {
        return myNodes;
    }

    /**
     * Edges between shown nodes. addEdge refuses a second edge with the same source, target and
     * relationship object.
     */
    private final Collection<DiagramEdge<DbElement>> myEdges = new HashSet<DiagramEdge<DbElement>>();
    @NotNull
    public Collection<DiagramEdge<DbElement>> getEdges() {
        return myEdges;
    }

    @NotNull
    @NonNls
    public String getNodeName(DiagramNode<DbElement> node) {
        DbElement data = node.getIdentifyingElement();
        // The type name and element name joined by a space, e.g. type "table" and name "orders"
        // give "table orders".
        return data.getType().getName() + " " + data.getName();
    }

    public void removeNode(DiagramNode<DbElement> node) {
        // Delegates to removeElement, so the node's edges go with it and the table is remembered
        // as removed.
        removeElement(node.getIdentifyingElement());
    }

    public DiagramNode<DbElement> addElement(DbElement element) {
        addElementInner(element);
        if (element instanceof DbTableElement) {
            // Re-adding a table undoes an earlier removal; otherwise it would stay filtered out on
            // rebuild.
            myTablesRemovedByUser.remove(element);
        }
        // Returns null rather than a node, because nodes only appear after the next
        // updateDataModel.
        return null;
    }

    private void addElementInner(DbElement element) {
        if (element instanceof DbTableElement) {
            myTablesAddedByUser.put(element.getName(), (DbTableElement)element);
        }
        else {
            myTableSetsAddedByUser.add(element);
        }
    }

    public void refreshDataModel() {
        // Clearing first matters because updateDataModel only adds, so stale nodes and edges would
        // otherwise remain.
        clearAll();
        updateDataModel();
    }

    @NotNull
    public ModificationTracker getModificationTracker() {
        return DbPsiFacade.getInstance(getProject());
    }

    private void clearAll() {
        myEdges.clear();
        myNodes.clear();
    }

    private boolean isAllowedToShow(DbTableElement table) {
        // Null, invalid and user-removed tables get no node.
        return table != null && table.isValid() && !myTablesRemovedByUser.contains(table);
    }

    /**
     * Synchronized on this model, so two rebuilds run one at a time. The other methods here are
     * not synchronized.
     */
    public synchronized void updateDataModel() {
        Set<DbTableElement> tables = getAllTables();
        // Maps each shown table to its node, so that the second pass can resolve a foreign key to
        // its target node.
        Map<DbTableElement, DbDiagramNode> nodes = new HashMap<DbTableElement, DbDiagramNode>();
        for (DbTableElement table : tables) {
            if (isAllowedToShow(table)) {
                final DbDiagramNode node = new DbDiagramNode(table, getProvider());
                nodes.put(table, node);
                myNodes.add(node);
            }
        }
        // Edges are built in a second pass because a key may point to a table whose node is
        // created later in the first loop.
        for (DbDiagramNode node : nodes.values()) {
            DbTableElement table = node.getIdentifyingElement();
            // Labels already used for this source table. Two keys with the same column mapping
            // produce only one edge.
            Set<String> unqueueLabels = new THashSet<String>();
            for (DbForeignKey key : (table).getForeignKeys()) {
                final String name = key.getName();
                // A key whose referenced table has no node produces no edge.
                final DbDiagramNode target = nodes.get(key.getRefTable());
                if (target != null) {
                    final StringBuilder label1 = StringBuilderSpinAllocator.alloc();
                    final StringBuilder label2 = StringBuilderSpinAllocator.alloc();
                    try {
                        final String[] columnNames = key.getColumnNames();
                        // Builds two comma-separated lists in step, source columns in label1 and
                        // referenced columns in label2. E.g. columns a,b referencing x,y: after
                        // i=0 the lists are "a" and "x", after i=1 "a, b" and "x, y", and the
                        // label is "a, b:x, y".
                        for (int i = 0; i < columnNames.length; i++) {
                            if (label1.length() > 0) {
                                label1.append(", ");
                            }
                            if (label2.length() > 0) {
                                label2.append(", ");
                            }
                            label1.append(columnNames[i]);
                            // An unresolved referenced column is skipped, so label2 can list fewer
                            // names than label1.
                            final DatabaseColumnInfo column = key.getRefColumn(i);
                            if (column != null) {
                                label2.append(column.getName());
                            }
                        }

                        final String label = label1 + ":" + label2;
                        if (!unqueueLabels.add(label)) {
                            continue;
                        }
                        // Overrides only the start arrow, returning DELTA. The relationship type,
                        // line type and label come from the constructor, and a new relationship
                        // object is made for each edge.
                        addEdge(node, target, new DiagramRelationshipInfoAdapter("REFERENCES", DiagramLineType.SOLID, label) {
                            public Shape getStartArrow() {
                                return DELTA;
                            }
                        }, name);
                    } finally {
                        // The builders go back to the allocator in finally, which also runs on the
                        // continue taken for duplicate labels.
                        StringBuilderSpinAllocator.dispose(label1);
                        StringBuilderSpinAllocator.dispose(label2);
                    }
                }
            }
        }
    }

    /**
     * Adds to this model's own edge set.
     */
    public void addEdge(DiagramNode<DbElement> source, DiagramNode<DbElement> target, DiagramRelationshipInfo info, String name) {
        addEdge(source, target, info, name, myEdges);
    }

    private static void addEdge(DiagramNode<DbElement> source,
                                DiagramNode<DbElement> target,
                                DiagramRelationshipInfo info,
                                String name,
                                Collection<DiagramEdge<DbElement>> edges) {
        // Compares by reference, not equals. An edge is skipped only if the same node objects and
        // the same relationship instance already form one.
        for (DiagramEdge each : edges) {
            if (each.getSource() == source &&
                each.getTarget() == target &&
                each.getRelationship() == info) {
                return;
            }
        }
        // notNullize turns a null key name into an empty string.
        edges.add(new DbEdge(source, target, StringUtil.notNullize(name), info));
    }

    /**
     * Collects the tables to show: tables under user-added containers, user-added tables, and the
     * tables they reference by foreign key, transitively. Null, invalid and user-removed tables
     * are then dropped.
     */
    private Set<DbTableElement> getAllTables() {
        final Set<DbTableElement> tables = new HashSet<DbTableElement>();
        // A worklist seeded with the user-added tables. addTableAndReferences appends referenced
        // tables to it.
        final LinkedList<DbTableElement> referenced = new LinkedList<DbTableElement>(myTablesAddedByUser.values());

        // Recurses through non-table children until it reaches tables. Returning true keeps the
        // iteration going.
        Processor<DbElement> tablesProcessor = new Processor<DbElement>() {
            public boolean process(DbElement element) {
                if (element instanceof DbTableElement) {
                    addTableAndReferences(tables, referenced, (DbTableElement)element);
                } else {
                    ContainerUtil.process(element.getDbChildren(), this);
                }
                return true;
            }
        };
        for (DbElement set : myTableSetsAddedByUser) {
             // Invalid containers are skipped without visiting their children.
             if (!set.isValid()) continue;
            ContainerUtil.process(set.getDbChildren(), tablesProcessor);
        }
        // Drains the worklist. Each new table may append more, and the result set stops repeats,
        // so reference cycles end.
        while (!referenced.isEmpty()) {
            addTableAndReferences(tables, referenced, referenced.removeFirst());
        }

        // filter out invalid model elements
        final Collection<DbTableElement> remove = new ArrayList<DbTableElement>(tables.size());
        //noinspection SuspiciousMethodCalls
        tables.remove(null);
        // Invalid tables are gathered into remove rather than deleted inside the loop, which would
        // modify the set while iterating it.
        for (DbTableElement tableElement : tables) {
            if (!tableElement.isValid()) {
                remove.add(tableElement);
            }
        }
        // Removed tables can come back in as references of other tables, so they are stripped here
        // as well.
        tables.removeAll(myTablesRemovedByUser);
        tables.removeAll(remove);
        return tables;
    }


    /**
     * Adds the table to result and queues the tables it references that are not in result yet.
     */
    private static void addTableAndReferences(Set<DbTableElement> result,
                                              LinkedList<DbTableElement> referenced,
                                              DbTableElement table) {
        // A table already present is not expanded again, which keeps cycles from looping.
        if (!result.add(table)) return;
        // An invalid table stays in result until getAllTables filters it, but its keys are not
        // followed.
        if (!table.isValid()) return;

        for (DbForeignKey key : table.getForeignKeys()) {
            final DatabaseTableLongInfo refTable = key.getRefTable();
            // Only references that are DbTableElement instances are followed. The queue may hold
            // duplicates, which the add check above absorbs.
            if (refTable instanceof DbTableElement &&
                !result.contains(refTable)) {
                referenced.add((DbTableElement)refTable);
            }
        }
    }

    /**
     * The argument is cast to DbTableElement, so callers must pass one. Nodes are matched by table
     * name, not by identity.
     */
    @Nullable
    public DiagramNode<DbElement> findNode(PsiElement element) {
        for (DiagramNode each : myNodes) {
            String qname = ((DbElement)each.getIdentifyingElement()).getName();
            // Null-named nodes never match, and the first match wins.
            if (qname != null && qname.equals(((DbTableElement)element).getName())) {
                return each;
            }
        }
        return null;
    }

    public boolean contains(PsiElement element) {
        return findNode(element) != null;
    }

    public void dispose() {  }

    /**
     * With no shown node, only the user-added entry keyed by the qualified name is dropped.
     * Otherwise the node and every edge touching it go. A table is also marked removed and its
     * user-added entry deleted.
     */
    public void removeElement(DbElement element) {
        final DiagramNode<DbElement> node = findNode(element);
        if (node == null) {
            myTablesAddedByUser.remove(DbUtil.getQualifiedName(element));
            return;
        }
        // Edges are gathered first and removed afterwards, so myEdges is not modified during its
        // own iteration.
        final Collection<DiagramEdge<DbElement>> toRemove = new ArrayList<DiagramEdge<DbElement>>();
        for (DiagramEdge<DbElement> edge : myEdges) {
            if (edge.getTarget() == node || edge.getSource() == node) {
                toRemove.add(edge);
            }
        }
        myEdges.removeAll(toRemove);
        myNodes.remove(node);

        // Marking the table as removed keeps it off the diagram on later rebuilds, even when
        // another table references it.
        if (element instanceof DbTableElement) {
            myTablesRemovedByUser.add((DbTableElement)element);
            myTablesAddedByUser.remove(element.getName());
        }
    }
}
