package com.intellij.openapi.fileEditor;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.util.Pair;
import java.util.List;
import org.jdom.Element;

/** Stand-in for com.intellij.openapi.fileEditor.FileEditorState: only what this project calls, see stubs/README.md. */
public interface FileEditorState {
  Object defaultScope = null;
  List<Object> enabledCategories = null;
  default YPoint getLocation(Node p0) { return null; }
  default boolean isSelected(Node p0) { return false; }
  default List<Object> values() { return null; }
  default <R> R getIdentifyingElement() { return null; }
  default <R> R getEdgeLayout(Edge p0) { return null; }
  default void clearPoints() { }
  public static class EdgeInfo {
    public EdgeInfo() {}
    public EdgeInfo(Object p0, Object p1) {}
    public EdgeInfo(String p0, Object p1, List p2) {}
    public <R> R getSrc() { return null; }
    public <R> R getTrg() { return null; }
    public List<Pair> getPoints() { return null; }
  }
  public static class SimpleElement extends Element {
    public SimpleElement() {}
    public SimpleElement(String p0, String p1, String p2, String p3, String p4) {}
    public Element setText(String p0) { return this; }
    public void addContent(Element p0) { }
  }
}
