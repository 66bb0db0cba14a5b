// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import java.util.Comparator;
import layout.orthogonal.graph.HierarchyNode;

/** Written from its callers in this project: only the members that they use. */
public class EntryList {
  public void clear() { }
  public <R> R addNode(Object p0) { return null; }
  public Node first() { return null; }
  public void removeNode(Object p0) { }
  public void applyTo(Item p0, Object p1) { }
  public int size() { return 0; }
  public <R> R last() { return null; }
  public void add(Object p0) { }
  public <R> R iterator() { return null; }
  public NodeIterator h() { return null; }
  public void reverse() { }
  public NodeIterator cursor() { return null; }
  public void sort(Comparator p0) { }
  public void toArray(Object[] p0) { }
  public <R> R addCell(Object p0) { return null; }
  public <R> R insert(Object p0) { return null; }
  public <R> R removeCell(Object p0) { return null; }
  public NodeIterator nodeIterator() { return null; }
  public boolean isEmpty() { return false; }
  public void remove(HierarchyNode p0) { }
  public <R> R pop() { return null; }
  public void enqueue(Object p0) { }
  public void append(HierarchyNode p0) { }
  public void push(HierarchyNode p0) { }
}
