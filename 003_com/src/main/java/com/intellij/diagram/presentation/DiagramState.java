/*
 * Holds the persistable view state of a diagram editor: which elements are shown, where their
 * nodes, notes and edge routes sit, the selection, zoom, center, layout, enabled categories, scope
 * and visibility. State comes in from a live DiagramBuilder through update, goes back onto a
 * builder through restoreTo, and moves to and from XML through write and read; saveTo and writeXml
 * put that XML into a VirtualFile. Every map is keyed by qualified names from the provider's
 * DiagramVfsResolver, so elements whose name resolves to null are never recorded. The collections
 * are final and changed in place by update, copyFrom and the setters, and getNotes and
 * getNotesCoord hand out the live maps.
 */
package com.intellij.diagram.presentation;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramCategory;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramNoteEdge;
import com.intellij.diagram.DiagramNoteNode;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.DiagramScopeManager;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.diagram.Utils;
import com.intellij.diagram.VisibilityLevel;
import com.intellij.diagram.settings.DiagramConfiguration;
import com.intellij.diagram.settings.DiagramLayout;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.graph.GraphManager;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.layout.EdgeLayout;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.NullUtils;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.codeStyle.CodeStyleSettingsManager;
import com.intellij.psi.search.scope.packageSet.NamedScope;
import com.intellij.util.ArrayUtil;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The class represents current state of UML component (current zoom, selection, etc)
 */
public class DiagramState implements FileEditorState {

  /**
   * Compares every view field except layout, the fit flag, timestamp and originalFQN. Zoom goes
   * through Double.compare, so two NaN zooms count as equal while 0.0 and -0.0 do not.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DiagramState that = (DiagramState)o;

    if (isEdgeCreationMode != that.isEdgeCreationMode) return false;
    if (Double.compare(that.zoom, zoom) != 0) return false;
    if (currentScope != null ? !currentScope.equals(that.currentScope) : that.currentScope != null) return false;
    if (currentVisibility != null ? !currentVisibility.equals(that.currentVisibility) : that.currentVisibility != null) return false;
    if (!edgesCoord.equals(that.edgesCoord)) return false;
    if (!enabledCategories.equals(that.enabledCategories)) return false;
    if (!fqns.equals(that.fqns)) return false;
    if (!location.equals(that.location)) return false;
    if (!nodesCoord.equals(that.nodesCoord)) return false;
    if (!noteEdgesCoord.equals(that.noteEdgesCoord)) return false;
    if (!notes.equals(that.notes)) return false;
    if (!notesCoord.equals(that.notesCoord)) return false;
    if (providerID != null ? !providerID.equals(that.providerID) : that.providerID != null) return false;
    if (!selectedNodes.equals(that.selectedNodes)) return false;
    
    return true;
  }


  /**
   * Compares only what is shown, ignoring coordinates, zoom, center, edge mode, scope and
   * visibility. Unlike equals it does not check the runtime class, and a null argument gives
   * false.
   */
  public boolean equalsIgnoreCoordinates(DiagramState that) {
    if (this == that) return true;
    if (that == null) return false;

    if (!enabledCategories.equals(that.enabledCategories)) return false;
    if (!fqns.equals(that.fqns)) return false;
    if (!notes.equals(that.notes)) return false;
    if (providerID != null ? !providerID.equals(that.providerID) : that.providerID != null) return false;
    if (!selectedNodes.equals(that.selectedNodes)) return false;

    return true;
  }

  /**
   * Leaves out currentScope and currentVisibility. It still agrees with equals, because states
   * that equals accepts also match on every field hashed here.
   */
  @Override
  public int hashCode() {
    int result;
    result = enabledCategories.hashCode();
    result = 31 * result + (isEdgeCreationMode ? 1 : 0);
    result = 31 * result + fqns.hashCode();
    result = 31 * result + nodesCoord.hashCode();
    result = 31 * result + edgesCoord.hashCode();
    result = 31 * result + selectedNodes.hashCode();
    result = 31 * result + notes.hashCode();
    result = 31 * result + notesCoord.hashCode();
    result = 31 * result + noteEdgesCoord.hashCode();
    // Here -0.0 compares equal to +0.0, so both zeros hash as 0L; equals tells them apart, which
    // only makes two unequal states share a hash.
    long temp = zoom != +0.0d ? Double.doubleToLongBits(zoom) : 0L;
    result = 31 * result + (int)(temp ^ (temp >>> 32));
    result = 31 * result + location.hashCode();
    result = 31 * result + (providerID != null ? providerID.hashCode() : 0);
    return result;
  }

  /**
   * Kept in insertion order; setCategoryEnabled keeps it free of duplicates, but setCategories and
   * copyFrom copy whatever they are given.
   */
  private final List<DiagramCategory> enabledCategories;
  private boolean isEdgeCreationMode;
  private String currentVisibility = null;
  private String currentScope = null;

  private boolean isFitContentAfterLayout = false;
  private DiagramLayout layout;
  private final Set<String> fqns;
  /**
   * Node position per qualified name, taken from the graph location of the node in update.
   */
  private final Map<String, Pair<Double, Double>> nodesCoord;
  /**
   * Keyed by the (source, target) name pair, so two edges between the same pair of elements keep
   * only the one stored last.
   */
  private final Map<Pair<String, String>, EdgeInfo> edgesCoord;
  private final Set<String> selectedNodes;
  /**
   * Note text keyed by the qualified name of the element the note is attached to, so one element
   * holds at most one note.
   */
  private final Map<String, String> notes;
  private final Map<String, Pair<Double, Double>> notesCoord;
  /**
   * Note edge route keyed by the edge's source name only.
   */
  private final Map<String, EdgeInfo> noteEdgesCoord;
  private double zoom;
  private Point2D location;
  /**
   * Set when the state is constructed and read only by printTimestamp.
   */
  private long timestamp;
  private String providerID;
  /**
   * Carried through write and read, but copyFrom does not copy it and equals ignores it.
   */
  private String originalFQN;



  /**
   * write and read share these element and attribute names, so renaming one changes the file
   * format on both sides.
   */
  @NonNls private static final String NODES = "nodes";
  @NonNls private static final String SETTINGS = "settings";
  @NonNls private static final String EDGES = "edges";
  @NonNls private static final String SELECTED_NODES = "SelectedNodes";
  @NonNls private static final String LAYOUT = "layout";
  @NonNls private static final String ZOOM = "zoom";
  @NonNls private static final String EDGE = "edge";
  @NonNls private static final String X = "x";
  @NonNls private static final String Y = "y";
  @NonNls private static final String NOTES = "notes";
  @NonNls private static final String NOTE = "note";
  @NonNls private static final String VALUE = "value";
  @NonNls private static final String SOURCE = "source";
  @NonNls private static final String TARGET = "target";
  @NonNls private static final String POINT = "point";
  @NonNls private static final String NODE = "node";
  @NonNls private static final String CATEGORIES = "Categories";
  private static final String CATEGORY = "Category";
  @NonNls private static final String ORIGINAL_ELEMENT = "OriginalElement";
  @NonNls private static final String ID = "ID";
  public static final String SCOPE = "SCOPE";
  public static final String VISIBILITY = "VISIBILITY";

    /**
     * With no provider, providerID stays null and no category is enabled; read starts from this
     * state.
     */
    public DiagramState() {
    this((DiagramProvider) null);
  }

  /**
   * Starts at zoom 1, center (0, 0) and the hierarchic group layout, then enables each of the
   * provider's categories that the configuration marks as enabled by default. The configured
   * default scope is applied even when there is no provider.
   */
  public DiagramState(DiagramProvider provider) {
    this.fqns = new HashSet<String>();
    this.nodesCoord = new HashMap<String, Pair<Double, Double>>();
    this.edgesCoord = new HashMap<Pair<String, String>, EdgeInfo>();
    this.selectedNodes = new HashSet<String>();
    this.notes = new HashMap<String, String>();
    this.notesCoord = new HashMap<String, Pair<Double, Double>>();
    this.noteEdgesCoord = new HashMap<String, EdgeInfo>();
    this.zoom = 1.0;
    this.location = new Point(0, 0);
    this.timestamp = System.currentTimeMillis();
    this.enabledCategories = new ArrayList<DiagramCategory>();
    this.layout = DiagramLayout.HIERARCHIC_GROUP;
    this.providerID = provider == null ? null : provider.getID();

    DiagramConfiguration conf = DiagramConfiguration.getConfiguration();
    if (provider != null) {
      for (DiagramCategory category : provider.getNodeContentManager().getContentCategories()) {
        if (conf.isEnabledByDefault(provider, category.getName())) {
          enabledCategories.add(category);
        }
      }
    }

    currentScope = DiagramConfiguration.getConfiguration().defaultScope;

  }

  public DiagramState(DiagramBuilder builder) {
    this(builder.getProvider());
    // Passing true replaces the default categories chosen above with the categories enabled in the
    // builder's presentation.
    update(builder, true);
  }

  /**
   * Copies into the existing collections instead of swapping them, so maps obtained earlier from
   * getNotes or getNotesCoord stay valid. providerID, originalFQN and timestamp are not copied,
   * and location is assigned rather than cloned, so both states share one Point2D object.
   */
  public void copyFrom(@NotNull final DiagramState state) {
    if (this == state) return;

    this.enabledCategories.clear();
    this.enabledCategories.addAll(state.enabledCategories);
    this.isEdgeCreationMode = state.isEdgeCreationMode;;
    this.layout = state.layout;
    this.isFitContentAfterLayout = state.isFitContentAfterLayout;
    this.selectedNodes.clear();
    this.selectedNodes.addAll(state.selectedNodes);
    this.nodesCoord.clear();
    this.nodesCoord.putAll(state.nodesCoord);
    this.notes.clear();
    this.notes.putAll(state.notes);
    this.notesCoord.clear();
    this.notesCoord.putAll(state.notesCoord);
    this.fqns.clear();
    this.fqns.addAll(state.fqns);
    this.edgesCoord.clear();
    this.edgesCoord.putAll(state.edgesCoord);
    this.noteEdgesCoord.clear();
    this.noteEdgesCoord.putAll(state.noteEdgesCoord);
    this.location = state.location;
    this.zoom = state.zoom;
    this.currentScope = state.currentScope;
    this.currentVisibility = state.currentVisibility;
  }

  public String getProviderID() {
    return providerID;
  }

  public void setProviderID(final String id) {
    providerID = id;
  }

  @Nullable
  public EdgeInfo getEdgeInfo(String src, String trg) {
    // Builds a new pair key from the two names; gives null when no edge between them was recorded.
    return edgesCoord.get(new Pair<String, String>(src, trg));
  }

  public EdgeInfo getNoteEdgeCoord(String fqn) {
    return noteEdgesCoord.get(fqn);
  }

  /**
   * Returns the live map, which read fills directly.
   */
  public Map<String, String> getNotes() {
    return notes;
  }

  public Map<String, Pair<Double, Double>> getNotesCoord() {
    return notesCoord;
  }

  public DiagramLayout getLayout() {
    return layout;
  }

  public void setLayout(DiagramLayout layout) {
    if (this.layout != layout) {
      this.layout = layout;
    }
  }

  public boolean isFitContentAfterLayout() {
    return isFitContentAfterLayout;
  }

  public void setFitContentAfterLayout(boolean enabled) {
    isFitContentAfterLayout = enabled;
  }

  public boolean isCategoryEnabled(DiagramCategory category) {
    return enabledCategories.contains(category);
  }

  /**
   * Adds only if absent, so enabling twice leaves one entry; removing a category that is not
   * enabled changes nothing.
   */
  public void setCategoryEnabled(DiagramCategory category, boolean enabled) {
    if (enabled) {
      if (!enabledCategories.contains(category)) {
        enabledCategories.add(category);
      }
    } else {
      enabledCategories.remove(category);
    }
  }

  /**
   * Returns a copy in the order the categories were enabled.
   */
  public DiagramCategory[] getEnabledCategories() {
    return enabledCategories.toArray(new DiagramCategory[enabledCategories.size()]);
  }

  public double getZoom() {
    return zoom;
  }

  public void setZoom(double zoom) {
    this.zoom = zoom;
  }

  /**
   * Rebuilds the whole snapshot from the builder: every collection is cleared first, so anything
   * not present in the builder now is dropped. Nodes must be read before notes, because a note is
   * kept only when its element was recorded as a node.
   */
  public void update(DiagramBuilder builder, boolean updateCategories) {
    fqns.clear();
    selectedNodes.clear();
    nodesCoord.clear();
    edgesCoord.clear();
    noteEdgesCoord.clear();
    notes.clear();
    notesCoord.clear();
    this.zoom = builder.getView().getZoom();
    this.location = builder.getView().getCenter();

    // When false, the categories stay as they were before this call.
    if (updateCategories) {
      final List<DiagramCategory> categories = builder.getPresentation().enabledCategories;
      enabledCategories.clear();
      enabledCategories.addAll(categories);
    }

    final DiagramDataModel<?> model = builder.getDataModel();
    final DiagramProvider umlProvider = builder.getProvider();
    final DiagramVfsResolver resolver = umlProvider.getVfsResolver();
    providerID = umlProvider.getID();

    final DiagramScopeManager scopeManager = model.getScopeManager();
    // A model without a scope manager records a null scope.
    final NamedScope scope = scopeManager == null ? null : scopeManager.getCurrentScope();
    currentScope = scope == null ? null : scope.getName();

    final VisibilityLevel level = model.getVisibilityManager().getCurrentVisibilityLevel();
    currentVisibility = level == null ? null : level.getName();

    for (DiagramNode node : model.getNodes()) {
      String fqn = resolver.getQualifiedName(node.getIdentifyingElement());
      if (fqn != null) {
        // The name is recorded before the graph node is checked, so an element with no graph node
        // is still listed but has no coordinates; getNodeX then returns an empty string for it.
        fqns.add(fqn);
      } else {
        continue;
      }
      final Node n = builder.getNode(node);
      if (n == null) continue;
      final YPoint point = builder.getGraph().getLocation(n);
      nodesCoord.put(fqn, new Pair<Double, Double>(point.getX(), point.getY()));

      if (builder.getGraph().isSelected(n))
        selectedNodes.add(fqn);
    }
    for (DiagramNoteNode note : model.getNotes().values()) {
      String fqn = resolver.getQualifiedName(note.getIdentifyingElement().getIdentifyingElement());
      // Notes whose element was skipped in the node loop, or has no name, are not stored.
      if (fqn == null || !fqns.contains(fqn))
        continue;
      final Node n = builder.getNode(note);
      if (n == null) continue;
      final YPoint point = builder.getGraph().getLocation(n);
      notesCoord.put(fqn, new Pair<Double, Double>(point.getX(), point.getY()));
      notes.put(fqn, note.getName());
    }

    for (DiagramEdge umlEdge : builder.getEdgeObjects()) {
      Edge edge = builder.getEdge(umlEdge);
      Utils.assertForgetToRemoveEdge(edge, umlEdge, builder);
      EdgeLayout edgeLayout = builder.getGraph().getEdgeLayout(edge);
      // Edges with no edge layout are left out of the snapshot entirely.
      if (edgeLayout != null) {
        final EdgeInfo info = new EdgeInfo(umlEdge, builder);
        if (umlEdge instanceof DiagramNoteEdge) {
          // Note edges are keyed by source name alone, matching how write and restoreTo look them
          // up.
          noteEdgesCoord.put(info.getSrc(), info);
        } else {
          edgesCoord.put(new Pair<String, String>(info.getSrc(), info.getTrg()), info);
        }
      }
    }
  }

  public String[] getFQNs() {
    // Returns a copy; the order comes from a HashSet, so it is not stable between runs.
    return ArrayUtil.toStringArray(fqns);
  }

  public boolean canBeMergedWith(FileEditorState otherState, FileEditorStateLevel level) {
    // Always false, so two states of this editor are never merged.
    return false;
  }

  public String getNodeX(String fqn) {
    Pair<Double, Double> coord = nodesCoord.get(fqn);
    // An empty string marks a missing coordinate; write stores it as is, and read's parseDouble
    // then fails and keeps the name without a position.
    return coord == null ? "" : String.valueOf(coord.getFirst());
  }

  public String getNodeY(String fqn) {
    Pair<Double, Double> coord = nodesCoord.get(fqn);
    return coord == null ? "" : String.valueOf(coord.getSecond());
  }

  public String[] getSelectedNodes() {
    return ArrayUtil.toStringArray(selectedNodes);
  }

  public Point2D getCenter() {
    return location;
  }

  public void setCenter(final Point2D point) {
    location = point;
  }

  public void addFQN(String fqn) {
    fqns.add(fqn);
  }

  public void setNodeCoord(String fqn, double x, double y) {
    nodesCoord.put(fqn, new Pair<Double, Double>(x, y));
  }

  public void setSelectedNodes(List<String> selNodes) {
    // Replaces the whole selection rather than adding to it.
    selectedNodes.clear();
    selectedNodes.addAll(selNodes);
  }

  public void setCategories(Set<DiagramCategory> cats) {
    enabledCategories.clear();
    enabledCategories.addAll(cats);
  }

  public EdgeInfo[] getEdgeInfos() {
    Collection<EdgeInfo> edgeInfos = edgesCoord.values();
    return edgeInfos.toArray(new EdgeInfo[edgeInfos.size()]);
  }

  public void setEdgesCoord(@NotNull String srcFqn, @NotNull String trgFqn, @NotNull List<Pair<Double, Double>> edgeCoord) {
    // Overwrites any route already stored for the same source and target pair.
    edgesCoord.put(new Pair<String, String>(srcFqn, trgFqn), new EdgeInfo(srcFqn, trgFqn, edgeCoord));
  }

  public void setNoteEdgeCoord(@NotNull String fqn, @NotNull List<Pair<Double, Double>> edgeCoord) {
    // Note edges have no target, so the EdgeInfo gets null as target.
    noteEdgesCoord.put(fqn, new EdgeInfo(fqn, null, edgeCoord));
  }

  public String getOriginalFQN() {
    return originalFQN;
  }

  public void setOriginalFQN(String originalFQN) {
    this.originalFQN = originalFQN;
  }

  public String getCurrentVisibility() {
    return currentVisibility;
  }

  public void setCurrentVisibility(final String currentVisibility) {
    this.currentVisibility = currentVisibility;
  }

  public String getCurrentScope() {
    return currentScope;
  }

  public void setCurrentScope(final String currentScope) {
    this.currentScope = currentScope;
  }

  public void printTimestamp() {
    // Prints the creation time as hours, minutes and seconds to standard output.
    System.out.println(new SimpleDateFormat("HH:mm:ss").format(new Date(timestamp)));
  }

  /**
   * Applies zoom and center first, then node and note positions, then edge routes. Edges are
   * matched through names cached from the node pass, so the node loop has to finish first.
   */
  public void restoreTo(DiagramBuilder builder) {
    final DiagramVfsResolver resolver = builder.getProvider().getVfsResolver();
    Graph2D graph = builder.getGraph();

    builder.getView().setZoom(this.getZoom()); //restore zoom
    builder.getView().setCenter(this.getCenter().getX(), this.getCenter().getY());

    // Holds only non-note nodes whose name resolved; the edge loop finds edge ends through it.
    Map<DiagramNode, String> fqnCache = new HashMap<DiagramNode, String>();

    for (DiagramNode node: builder.getNodeObjects()) {
      if (node instanceof DiagramNoteNode) {
        String fqn = resolver.getQualifiedName(((DiagramNoteNode)node).getIdentifyingElement().getIdentifyingElement());
        try {
          Pair<Double, Double> pair = getNotesCoord().get(fqn);
          // A note without a saved position makes pair null; the exception that follows is caught
          // and the note keeps its current location.
          graph.setLocation(builder.getNode(node), pair.first, pair.second);
        } catch (Exception e) {
          continue;
        }
      } else {
        String fqn = resolver.getQualifiedName(node.getIdentifyingElement());
        if (fqn != null) {
          fqnCache.put(node, fqn);
        }
        try {
          // A node with no saved position gets an empty string here, parseDouble throws, and the
          // node stays where it is.
          double x = Double.parseDouble(this.getNodeX(fqn));
          double y = Double.parseDouble(this.getNodeY(fqn));
          graph.setLocation(builder.getNode(node), x, y);
        } catch (Exception ignore) {}
      }
    }

    for (DiagramEdge umlEdge: builder.getEdgeObjects()) {
      EdgeInfo info;
      if (umlEdge instanceof DiagramNoteEdge) {
        // Note edges are looked up by their source name alone; a source not in the cache gives a
        // null key.
        String fqn = fqnCache.get(umlEdge.getSource());
        info = getNoteEdgeCoord(fqn);
      } else {
        String src = fqnCache.get(umlEdge.getSource());
        String trg = fqnCache.get(umlEdge.getTarget());
        info = getEdgeInfo(src, trg);
      }
      Edge edge = builder.getEdge(umlEdge);

      // A stored route needs at least two points: the first becomes the source point, the last the
      // target point, and the ones between become bends. With four points, p0 is the source, p3
      // the target, and p1 and p2 are bends.
      if (info != null && edge != null && info.getPoints().size() > 1) {
        List<Pair<Double, Double>> points = info.getPoints();
        EdgeLayout edgeLayout = graph.getEdgeLayout(edge);
        if (edgeLayout != null) {
          edgeLayout.clearPoints();

          YPoint srcP = GraphManager.getGraphManager().createYPoint(points.get(0).getFirst(), points.get(0).getSecond());
          YPoint trgP = GraphManager.getGraphManager().createYPoint(points.get(points.size() - 1).getFirst(),
                                                                    points.get(points.size() - 1).getSecond());

          edgeLayout.setSourcePoint(srcP);
          edgeLayout.setTargetPoint(trgP);

          for (int i = 1; i < points.size() - 1; i++) {
            edgeLayout.addPoint(points.get(i).getFirst(), points.get(i).getSecond());
          }
        }
      } else {
        // An edge with no usable stored route loses all its bend points.
        if (edge != null) graph.getEdgeLayout(edge).clearPoints();
      }
    }
  }

    /**
     * Appends children to root in a fixed order: ID, OriginalElement, nodes, notes, edges,
     * settings, selected nodes, categories, and then scope and visibility only when they are set.
     */
    public void write(Element root) {
  DiagramState state = this;
  Element id = new Element(ID);
  id.setText(state.getProviderID());

  root.addContent(id);


  Element originalFQN = new Element(ORIGINAL_ELEMENT);
  originalFQN.setText(state.getOriginalFQN());

  root.addContent(originalFQN);


  Element fqns = new Element(NODES);
  for (String fqn : state.getFQNs()) {
    // The qualified name goes in the element text and the coordinates in x and y attributes; these
    // are empty strings when no position was recorded.
    SimpleElement child =
      new SimpleElement(NODE, X, state.getNodeX(fqn),
                        Y, state.getNodeY(fqn));
    child.setText(fqn);
    fqns.addContent(child);
  }
  root.addContent(fqns);


  Element notesNode = new Element(NOTES);
  final Map<String, Pair<Double, Double>> notesCoord = state.getNotesCoord();
  final Map<String, String> notes = state.getNotes();
  for (String fqn : notes.keySet()) {
    final Pair<Double, Double> pair = notesCoord.get(fqn);
    // A note with text but no position is not written.
    if (pair != null) {
      SimpleElement note =
        new SimpleElement(NOTE, X, String.valueOf(pair.first),
                          Y, String.valueOf(pair.second));
      Element node = new Element(NODE);
      node.setText(fqn);
      note.addContent(node);
      Element value = new Element(VALUE);
      // The note text is escaped here and unescaped in read, so special characters in it survive
      // the round trip.
      value.setText(StringUtil.escapeStringCharacters(notes.get(fqn)));
      note.addContent(value);
      // The edge element is always written, and stays empty when the note has no stored route.
      Element edge = new Element(EDGE);
      final EdgeInfo noteEdgeInfo = state.getNoteEdgeCoord(fqn);
      if (noteEdgeInfo != null) {
        for (Pair<Double, Double> p : noteEdgeInfo.getPoints()) {
          edge.addContent(new SimpleElement(POINT, X, p.getFirst().toString(), Y, p.getSecond().toString()));
        }
      }
      note.addContent(edge);

      notesNode.addContent(note);
    }
  }

  root.addContent(notesNode);



  Element edges = new Element(EDGES);
  // Each route is written with all its points, source first and target last, as restoreTo expects.
  for (EdgeInfo edgeInfo : state.getEdgeInfos()) {
    SimpleElement edge =
      new SimpleElement(EDGE, SOURCE, edgeInfo.getSrc(),
                        TARGET, edgeInfo.getTrg());
    for (Pair<Double, Double> p : edgeInfo.getPoints()) {
      edge.addContent(new SimpleElement(POINT, X, p.getFirst().toString(), Y, p.getSecond().toString()));
    }

    edges.addContent(edge);
  }
  root.addContent(edges);



  // The layout is stored by its presentable name, which read turns back into a layout through
  // DiagramLayout.fromString.
  Element settings =
    new SimpleElement(SETTINGS, LAYOUT, state.getLayout().getPresentableName(),
                      ZOOM, String.valueOf(state.getZoom()),
                      X, String.valueOf(state.getCenter().getX()),
                      Y, String.valueOf(state.getCenter().getY()));
  root.addContent(settings);


  Element selectedNodes = new Element(SELECTED_NODES);
  for (String fqn : state.getSelectedNodes()) {
    Element child = new Element(NODE);
    child.setText(fqn);
    selectedNodes.addContent(child);
  }
  root.addContent(selectedNodes);

  Element categories = new Element(CATEGORIES);
  for (DiagramCategory category : state.getEnabledCategories()) {
    Element cat = new Element(CATEGORY);
    cat.setText(category.getName());
    categories.addContent(cat);
  }
  root.addContent(categories);

  // A null scope is left out; read then keeps the configured default scope of a new state rather
  // than null.
  if (state.getCurrentScope() != null) {
    Element scope = new Element(SCOPE);
    scope.setText(state.getCurrentScope());
    root.addContent(scope);
  }

  if (state.getCurrentVisibility() != null) {
    Element visibility = new Element(VISIBILITY);
    visibility.setText(state.getCurrentVisibility());
    root.addContent(visibility);
  }


}

  public static DiagramState read(final InputStream stream) throws IOException, JDOMException {
    // Parses the whole stream into a JDOM document; parse and IO errors go to the caller.
    return read(new SAXBuilder().build(stream).getRootElement());
  }

  /**
   * Starts from a provider-less default state and overlays each section that is present, so a
   * missing section keeps the defaults: zoom 1, center (0, 0), the default layout and the
   * configured default scope.
   */
  public static DiagramState read(@NotNull Element root) {
    DiagramState state = new DiagramState();

    final Element providerID = root.getChild(ID);
    String id = providerID == null ? null : providerID.getText();
    // An ID that names no known provider leaves providerID null and also causes the categories
    // section to be skipped.
    final DiagramProvider provider = id == null ? null : DiagramProvider.findByID(id);
    if (provider != null) {
      state.setProviderID(providerID == null ? null : provider.getID());
    }

    final Element originalFQN = root.getChild(ORIGINAL_ELEMENT);
    if (originalFQN != null) {
      state.setOriginalFQN(originalFQN.getText());
    }

    Element nodes = root.getChild(NODES);
    if (nodes != null) {
      for (Object e : nodes.getChildren()) {
        if (e instanceof Element) {
          String fqn = ((Element)e).getText();
          if (fqn != null) {
            state.addFQN(fqn);
            // If either coordinate is missing or not a number, the name is still added but gets no
            // position.
            try {
              double x = Double.parseDouble(((Element)e).getAttributeValue(X));
              double y = Double.parseDouble(((Element)e).getAttributeValue(Y));
              state.setNodeCoord(fqn, x, y);
            }
            catch (Exception ignore) {
            }
          }
        }
      }
    }

    Element notes = root.getChild(NOTES);
    if (notes != null) {
      for (final Object e : notes.getChildren()) {
        if (e instanceof Element) {
          Element note = (Element)e;
          final String value = note.getChild(VALUE) == null ? null : StringUtil.unescapeStringCharacters(note.getChild(VALUE).getValue());
          final String fqn = note.getChild(NODE) == null ? null : note.getChild(NODE).getValue();
          final Attribute x = note.getAttribute(X);
          final Attribute y = note.getAttribute(Y);
          // A note is kept only when its value, node name and both coordinates are present;
          // coordinates that do not parse fall back to 0.
          if (NullUtils.notNull(new Object[]{value, fqn, x, y})) {
            state.getNotes().put(fqn, value);
            state.getNotesCoord().put(fqn, new Pair<Double, Double>(getDouble(x, 0), getDouble(y, 0)));
            final Element points = note.getChild(EDGE);
            if (points != null) {
              final List<Pair<Double, Double>> coords = new ArrayList<Pair<Double, Double>>();
              // Points that do not parse are dropped one by one. Unlike regular edges, a note
              // route is stored even with fewer than two points, and restoreTo then ignores it.
              for (Object child : points.getChildren()) {
                if (child instanceof Element) {
                  final Element p = (Element)child;
                  try {
                    coords.add(
                      new Pair<Double, Double>(Double.parseDouble(p.getAttributeValue(X)), Double.parseDouble(p.getAttributeValue(Y))));
                  }
                  catch (Exception exc) {
                  }
                }
              }
              state.setNoteEdgeCoord(fqn, coords);
            }
          }
        }
      }
    }

    Element settings = root.getChild(SETTINGS);
    if (settings != null) {
      state.setLayout(DiagramLayout.fromString(settings.getAttributeValue(LAYOUT)));
      // A missing or non-numeric zoom falls back to 1.
      state.setZoom(getDouble(settings.getAttribute(ZOOM), 1));
      Point p = new Point();
      // Point keeps whole numbers, so the center is rounded: a saved x of 120.6 comes back as 121.
      p.setLocation(getDouble(settings.getAttribute(X), 0), getDouble(settings.getAttribute(Y), 0));
      state.setCenter(p);
    }

    Element selectedNodes = root.getChild(SELECTED_NODES);
    if (selectedNodes != null) {
      List<String> selNodes = new ArrayList<String>();
      for (Object child : selectedNodes.getChildren()) {
        if (child instanceof Element) {
          String fqn = ((Element)child).getText();
          if (fqn != null) selNodes.add(fqn);
        }
      }
      state.setSelectedNodes(selNodes);
    }
    Element edges = root.getChild(EDGES);
    if (edges != null) {
      for (Object e : edges.getChildren()) {
        if (e instanceof Element) {
          Element edge = (Element)e;
          String src = edge.getAttributeValue(SOURCE);
          String trg = edge.getAttributeValue(TARGET);

          if (src != null && trg != null) {
            final List<Pair<Double, Double>> points = new ArrayList<Pair<Double, Double>>();

            for (Object point : edge.getChildren()) {
              if (point instanceof Element) {
                try {
                  double x = Double.parseDouble(((Element)point).getAttributeValue(X));
                  double y = Double.parseDouble(((Element)point).getAttributeValue(Y));
                  points.add(new Pair<Double, Double>(x, y));
                }
                catch (Exception exc) {
                }
              }
            }

            // Routes with fewer than two parsed points are dropped, since restoreTo cannot use
            // them.
            if (points.size() > 1) {
              state.setEdgesCoord(src, trg, points);
            }
          }
        }
      }
    }

    Element categories = root.getChild(CATEGORIES);
    if (categories != null && provider != null) {
      final List<String> names = new ArrayList<String>();
      // Category names are matched against the provider's current categories; names it no longer
      // has are dropped, and the resulting set loses the saved order.
      for (Object child : categories.getChildren(CATEGORY)) {
        if (child instanceof Element) {
          Element node = (Element)child;
          if (node != null) {
            names.add(node.getText());
          }
        }
      }
      final Set<DiagramCategory> cats = new HashSet<DiagramCategory>();
      for (DiagramCategory category : provider.getNodeContentManager().getContentCategories()) {
        if (names.contains(category.getName())) {
          cats.add(category);
        }
      }
      state.setCategories(cats);
    }

    final Element visibility = root.getChild(VISIBILITY);
    if (visibility != null) {
      // Visibility and scope are set only when present, overriding the defaults from the
      // constructor.
      state.setCurrentVisibility(visibility.getText());
    }

    final Element scope = root.getChild(SCOPE);
    if (scope != null) {
      state.setCurrentScope(scope.getText());
    }

    return state;
  }

  /**
   * Returns the fallback for a null attribute as well as for a value that does not parse; for
   * example, zoom="abc" gives 1.
   */
  private static double getDouble(final Attribute attr, final double defaultValue) {
    try {
      return Double.parseDouble(attr.getValue());
    }
    catch (Exception e) {
      return defaultValue;
    }
  }


  public boolean saveTo(VirtualFile file, Project project) {
    // Wraps the state in a Diagram root element and hands it to writeXml.
    Document xml = new Document(new Element("Diagram"));
    this.write(xml.getRootElement());
    return writeXml(file, project, xml);
  }

  /**
   * Returns false, without throwing, when the file stays read-only after asking the platform to
   * make it writable, or when any exception occurs while writing.
   */
  public static boolean writeXml(final VirtualFile to, final Project project, final Document xml) {
    try {
      ReadonlyStatusHandler.OperationStatus status =
        ReadonlyStatusHandler.getInstance(project).ensureFilesWritable(new VirtualFile[]{to});
      if (status.hasReadonlyFiles()) {
        return false;
      }
      OutputStream os = to.getOutputStream(null);
      XMLOutputter out = new XMLOutputter();
      final String separator = CodeStyleSettingsManager.getInstance(project).getCurrentSettings().getLineSeparator();
      // Uses pretty-printed XML with the project's configured line separator.
      out.setFormat(Format.getPrettyFormat().setLineSeparator(separator));
      out.output(xml, os);
      os.close();
    }
    catch (Exception e1) {
      return false;
    }
    return true;
  }

}
