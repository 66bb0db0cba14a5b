/*
 * Builds a tree of namespaces. Each node holds its parent, the id of its name in JavaScriptIndex's
 * names table, and its children keyed by name id. getChildNamespace creates children on demand, so
 * a name id appears at most once under one parent. Qualified names and path checks walk the parent
 * links up to the root.
 */
package com.intellij.lang.javascript.index;

import java.util.HashMap;
import java.util.Map;

/** A namespace of the JavaScript index: a name (by its id in the names table) in a parent namespace. */
public class JSNamespace {
  private final JSNamespace myParent;
  private final int myNameId;
  private final Map<Integer, JSNamespace> myChildren = new HashMap<Integer, JSNamespace>();

  /** The root namespace. */
  public JSNamespace() {
    // The root has no parent and name id -1; getQualifiedName returns "" for it before any lookup
    // of that id.
    this(null, -1);
  }

  private JSNamespace(JSNamespace parent, int nameId) {
    myParent = parent;
    myNameId = nameId;
  }

  public int getNameId() {
    return myNameId;
  }

  public JSNamespace getParent() {
    return myParent;
  }

  /** The child namespace of the name, created when missing. */
  public JSNamespace getChildNamespace(int nameId) {
    // A second call with the same id returns the same child, so callers can compare namespaces by
    // identity.
    JSNamespace child = myChildren.get(nameId);
    if (child == null) {
      child = new JSNamespace(this, nameId);
      myChildren.put(nameId, child);
    }
    return child;
  }

  /** The child namespace of the name, or null. */
  public JSNamespace findChildNamespace(int nameId) {
    return myChildren.get(nameId);
  }

  /** The dotted name from the root; empty for the root. */
  public String getQualifiedName() {
    if (myParent == null) return "";
    String parentName = myParent.getQualifiedName();
    String name = JavaScriptIndex.getStringByIndexStatic(myNameId);
    return parentName.isEmpty() ? name : parentName + "." + name;
  }

  /** Whether the path of names from the root is the given one. */
  public boolean matchesNameIds(int[] nameIds) {
    JSNamespace namespace = this;
    // Compares from the last id upward. For ids [a, b] this node must have id b, its parent must
    // have id a, and that parent's parent must be the root; an empty array matches only the root.
    for (int i = nameIds.length - 1; i >= 0; i--) {
      if (namespace == null || namespace.myNameId != nameIds[i]) return false;
      namespace = namespace.myParent;
    }
    return namespace != null && namespace.myParent == null;
  }
}
