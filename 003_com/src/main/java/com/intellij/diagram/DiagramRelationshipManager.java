/*
 * Says which relationship, if any, links two elements within a category, and lists the categories.
 * NO_RELATIONSHIP_MANAGER answers null for every pair and has no categories.
 */
package com.intellij.diagram;

public interface DiagramRelationshipManager<T> {
  DiagramRelationshipManager NO_RELATIONSHIP_MANAGER = new DiagramRelationshipManager() {
    public DiagramRelationshipInfo getDependencyInfo(Object e1, Object e2, DiagramCategory category) { return null; }
    public DiagramCategory[] getContentCategories() { return new DiagramCategory[0]; }
  };

  DiagramRelationshipInfo getDependencyInfo(T e1, T e2, DiagramCategory category);
  DiagramCategory[] getContentCategories();
}
