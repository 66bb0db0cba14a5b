/*
 * Drives a diagram's graph editor. It wraps a diagram data model in a graph builder and listens to
 * its own graph events, turning each user action into an undoable write command. It also keeps
 * other editors of the same diagram file in step. Before an action it stores a DiagramState
 * snapshot keyed by the event. After the action it removes that snapshot, reports it to the
 * diagram listeners and pushes the current state to sibling editors. The editor, provider, popup
 * and editor file are kept as user data, so they must be stored before getEditor, getProvider,
 * getPopup or getEditorFile return anything.
 */
package com.intellij.uml;

import com.intellij.diagram.DiagramActionsManager;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataKeys;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramDataModelWrapper;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramFileEditor;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.Utils;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.CommandEvent;
import com.intellij.openapi.command.CommandListener;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.command.impl.UndoManagerImpl;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.UndoManager;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.event.DocumentAdapter;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.graph.GraphUtil;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.EdgeMap;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.base.NodeMap;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.event.GraphBuilderEvent;
import com.intellij.openapi.graph.builder.event.GraphBuilderListener;
import com.intellij.openapi.graph.builder.util.NodeFactory;
import com.intellij.openapi.graph.impl.builder.GraphBuilderImpl;
import com.intellij.openapi.graph.impl.builder.GraphEventManager;
import com.intellij.openapi.graph.impl.view.DefaultBackgroundRendererImpl;
import com.intellij.openapi.graph.layout.Layouter;
import com.intellij.openapi.graph.layout.NodeLayout;
import com.intellij.openapi.graph.settings.GraphSettings;
import com.intellij.openapi.graph.settings.GraphSettingsProvider;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.ui.JBColor;
import com.intellij.uml.undo.UmlRefactoringElementListenerProvider;
import com.intellij.util.ArrayUtil;

import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UmlGraphBuilder extends GraphBuilderImpl<DiagramNode, DiagramEdge> implements GraphBuilderListener, DiagramBuilder, DocumentListener, CommandListener {
  /**
   * Key under which setEditor stores the diagram editor; getEditor, getDocumentReference and
   * isDiagramEditorActive read it back.
   */
  public static Key<DiagramFileEditor> UML_FILE_EDITOR = Key.create("UML_FILE_EDITOR");
  /**
   * The key corresponding to the virtual file represented in the diagram editor.
   */
  public static final Key<VirtualFile> EDITOR_FILE = Key.create("diagram.editor.file");
  /**
   * Pre-action snapshots keyed by event; an entry lives from beforeActionPerformed until
   * actionPerformed removes it inside the write command.
   */
  private final Map<GraphBuilderEvent, DiagramState> states = new HashMap<GraphBuilderEvent, DiagramState>();
  private DocumentListener myDocumentListener;
  /**
   * Set by setPopup or setPopupMode; when true, a relayout in update also resizes the stored popup
   * to the graph.
   */
  private boolean myPopupMode;


  /**
   * The data model reaches the base builder inside a DiagramDataModelWrapper, and getDataModel
   * unwraps it again.
   */
  protected UmlGraphBuilder(final Project project, final Graph2D graph, final Graph2DView view, final DiagramDataModel dataModel, DiagramPresentationModel presentationModel) {
    super(project, graph, view, new DiagramDataModelWrapper(dataModel), presentationModel);
    presentationModel.setGraphBuilder(this);
    // Subscribing here is what makes beforeActionPerformed and actionPerformed receive this
    // builder's graph events.
    getEventManager().subscribe(this);
    ((DefaultBackgroundRendererImpl)view.getBackgroundRenderer()).setColor(JBColor.background);
    if (dataModel.isPsiListener()) {
      // Only PSI-listening models register with the refactoring listener provider and install the
      // document listener below.
      UmlRefactoringElementListenerProvider.getInstance(project).addBuilder(this);
      // Marks the diagram file as affected when a document it shows changes while its editor is active
      myDocumentListener = new DocumentAdapter() {
        @Override
        public void documentChanged(DocumentEvent e) {
          VirtualFile file = getEditorFile();
          if (file == null) return;
          PsiFile psiFile = PsiDocumentManager.getInstance(getProject()).getPsiFile(e.getDocument());
          // The diagram file is added to the running command only when that command is real (not
          // undo-transparent), the edited document belongs to a valid PSI file the model contains,
          // and this diagram's editor is among the selected editors.
          if (!CommandProcessor.getInstance().isUndoTransparentActionInProgress() &&
              (CommandProcessor.getInstance().getCurrentCommand() != null) &&
              (psiFile != null) && psiFile.isValid() && getDataModel().hasFile(psiFile) &&
              isDiagramEditorActive()) {
            CommandProcessor.getInstance().addAffectedFiles(getProject(), new VirtualFile[]{file});
          }
        }
      };
      // Passing this builder as the parent disposable removes the listener when the builder is
      // disposed.
      EditorFactory.getInstance().getEventMulticaster().addDocumentListener(myDocumentListener, this);
    }
  }

  private boolean isDiagramEditorActive() {
    // True when the editor stored under UML_FILE_EDITOR is one of the editors currently selected
    // in the project.
    return ArrayUtil.contains(getEditor(), FileEditorManager.getInstance(getProject()).getSelectedEditors());
  }

  @Override
  public DiagramPresentationModel getGraphPresentationModel() {
    return (DiagramPresentationModel)super.getGraphPresentationModel();
  }

  @Override
  public DiagramPresentationModel getPresentationModel() {
    return getGraphPresentationModel();
  }

  public void setAllowEdgeCreation(boolean allow) {
    getEditMode().allowEdgeCreation(allow);
  }

  public DiagramState getPresentation() {
    return getGraphPresentationModel().getPresentation();
  }

  public DiagramDataModel getDataModel() {
    return ((DiagramDataModelWrapper)getGraphDataModel()).getModel();
  }

  @NotNull
  public DiagramProvider getProvider() {
    // The factory stores the provider under Utils.UML_PROVIDER; a builder created any other way
    // fails this assertion when assertions are enabled.
    DiagramProvider provider = getUserData(Utils.UML_PROVIDER);
    assert provider != null : "Forget to add uml provider to the user data";
    return provider;
  }

  public void setSelected(@NotNull DiagramNode<?> node, boolean selected) {
    // The node must already be in the graph, so after changing the model callers run update()
    // before selecting.
    Node n = getNode(node);
    assert n != null : "Node " + node.getName() + " is not in the model. Or model was not updated. Call DiagramBuilder.update()";
    getGraph().setSelected(n, selected);
  }

  public void setSelected(@NotNull DiagramEdge<?> edge, boolean selected) {
    Edge e = getEdge(edge);
    assert e != null : "Edge " + edge + " is not in the model. Or model was not updated. Call DiagramBuilder.update()";
    getGraph().setSelected(e, selected);
  }

  @Nullable
  public DiagramFileEditor getEditor() {
    return getUserData(UML_FILE_EDITOR);
  }

  /**
   * Links both ways, so the builder finds its editor by UML_FILE_EDITOR and the editor finds its
   * builder by Utils.GRAPH_BUILDER; editor must not be null.
   */
  public void setEditor(DiagramFileEditor editor) {
    putUserData(UML_FILE_EDITOR, editor);
    editor.putUserData(Utils.GRAPH_BUILDER, this);
  }

  @Nullable
  public DocumentReference getDocumentReference() {
    DiagramFileEditor editor = getEditor();
    if (editor != null) {
      VirtualFile file = editor.getOriginalVirtualFile();
      if (file != null && file.isValid()) {
        return DocumentReferenceManager.getInstance().create(file);
      }
    }
    return null;
  }


  public void beforeActionPerformed(GraphBuilder builder, GraphBuilderEvent event) {
    // Ignores events raised for a different builder.
    if (this != builder) return;
    // A repeated before-callback for the same event keeps the first snapshot, so the state
    // reported later is the one from before the action began.
    if (!states.containsKey(event)) {
      states.put(event, new DiagramState(this));
    }
  }

  public void actionPerformed(final GraphBuilder builder, final GraphBuilderEvent event) {
    if (this != builder) return;
    // Only events that got a snapshot become commands; the command is named after the event and
    // grouped by getGroupId.
    if (states.containsKey(event)) {
      new WriteCommandAction(getProject(), event.toString(), getGroupId(event), PsiFile.EMPTY_ARRAY) {

        @Override
        protected void run(Result result) throws Throwable {
          // Removing the entry means each snapshot is reported once and the map does not grow
          // across actions.
          final DiagramState old = states.remove(event);
          DiagramActionsManager.getInstance(getProject()).notifyUmlListeners((UmlGraphBuilder)builder, old, PsiFile.EMPTY_ARRAY);
          notifyOtherBuilders();
        }

      }.execute();
    }
  }

  @Override
  public void notifyOtherBuilders() {
    // Without an editor file there is no way to find sibling editors.
    final VirtualFile file = getEditorFile();
    if (file == null) return;
    final FileEditor[] editors = FileEditorManager.getInstance(getProject()).getAllEditors(file);
    // Captured once, before the queued task runs, so every sibling editor receives the same
    // snapshot.
    final DiagramState state = new DiagramState(this);
    ApplicationManager.getApplication().invokeLater(new Runnable() {
      @Override
      public void run() {
        for (final FileEditor editor : editors) {
          // Skips editors that are not diagram editors and the one owned by this builder.
          if ((editor instanceof UmlFileEditorImpl) && ((UmlFileEditorImpl)editor).getBuilder() != UmlGraphBuilder.this) {
            ((UmlFileEditorImpl)editor).setUmlState(state);
            // Rebuilding is queued after the state is applied, and update(false, false) neither
            // refreshes the presentation model nor relays out.
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              @Override
              public void run() {
                ((UmlFileEditorImpl)editor).getBuilder().update(false, false);
                ((UmlFileEditorImpl)editor).getBuilder().getGraph().updateViews();
              }
            });
          }
        }
      }
    });
  }

  /**
   * The CommandListener callbacks are all empty here.
   */
  public void commandStarted(CommandEvent event) {
  }

  public void beforeCommandFinished(CommandEvent event) {
  }

  public void commandFinished(CommandEvent event) {
  }

  public void undoTransparentActionStarted() {
  }

  public void undoTransparentActionFinished() {
  }

  @Nullable
  private static String getGroupId(final GraphBuilderEvent event) {
    // Keyboard moves share one group id, so successive commands for them are merged into one undo
    // step; every other event gets null and is not merged.
    if (event == GraphBuilderEvent.NODES_MOVED_BY_KEYBOARD) return event.toString();
    return null;
  }

  /**
   * Refreshes the presentation model and the graph without layout.
   */
  public void update() {
    update(true, false);
  }

  /**
   * With increaseModTrackerCounter set, the presentation model is updated and each edge is checked
   * for a stale mapping; updateGraph then runs, and with layout set, relayout and popup sizing
   * follow.
   */
  public void update(final boolean increaseModTrackerCounter, boolean layout) {
    if (increaseModTrackerCounter) {
      getGraphPresentationModel().update();
      for (DiagramEdge diagramEdge : getEdgeObjects()) {
        Edge edge = getEdge(diagramEdge);
        Utils.assertForgetToRemoveEdge(edge, diagramEdge, this);
        // Bends are cleared only inside the counter branch, so update(false, true) relays out but
        // keeps the old bends.
        if (layout) {
          getGraph().getRealizer(edge).clearBends();
        }
      }
    }
    updateGraph();

    if (layout) {
      relayout();

      // The popup is resized only in popup mode and only when one is stored.
      if (isPopupMode()) {
        JBPopup popup = getUserData(DiagramDataKeys.UML_POPUP);
        if (popup != null) {
          GraphUtil.setBestPopupSizeForGraph(popup, this);
        }
      }
    }
  }

  public boolean isPopupMode() {
    return myPopupMode;
  }

  @Nullable
  public JBPopup getPopup() {
    return getUserData(DiagramDataKeys.UML_POPUP);
  }

  /**
   * Storing a popup also turns popup mode on.
   */
  public void setPopup(JBPopup popup) {
    putUserData(DiagramDataKeys.UML_POPUP, popup);
    setPopupMode(true);
  }

  public void setPopupMode(boolean popupMode) {
    myPopupMode = popupMode;
  }

  /**
   * Resets the update data of every edge and node to null, then runs the layouter from the graph
   * settings, if any, and fits the view when the settings ask for it.
   */
  public void relayout() {
    NodeMap nodeUpdates = getGraphUpdateModel().getNodeUpdatesDataMap();
    EdgeMap edgeUpdates = getGraphUpdateModel().getEdgeUpdatesDataMap();

    for (Edge arc : getGraph().getEdgeArray()) {
      edgeUpdates.set(arc, null);
    }
    for (Node node : getGraph().getNodeArray()) {
      nodeUpdates.set(node, null);
    }

    GraphSettingsProvider settingsProvider = GraphSettingsProvider.getInstance(getProject());
    GraphSettings settings = settingsProvider.getSettings(getGraph());
    Layouter layouter = settings.getCurrentLayouter();
    if (layouter != null) {
      layouter.doLayout(getGraph());
    }

    if (settings.isFitContentAfterLayout()) {
      getView().fitContent();
    }
  }

  /**
   * The factory creates and places the node; the data model is then refreshed, and the node is set
   * at the drop point. A null node skips the move.
   */
  public void createDraggedNode(final DiagramNode node, String nodeName, final Point point) {
    final Node nodeObj = NodeFactory.getInstance().createDraggedNode(this, node, nodeName, point);
    getDataModel().refreshDataModel();

    if (nodeObj != null) {
      NodeLayout nodeLayout = getGraph().getNodeLayout(nodeObj);
      if (nodeLayout != null) {
        nodeLayout.setLocation(point.x, point.y);
      }
    }
  }

  /**
   * The builder's own document callbacks are empty; edits are handled by the listener installed in
   * the constructor.
   */
  public void beforeDocumentChange(DocumentEvent event) {
  }

  public void documentChanged(DocumentEvent event) {
  }

  /**
   * Returns the file represented in the diagram editor.
   *
   * @return the diagram editor file.
   */
  @Nullable
  public VirtualFile getEditorFile() {
    return getUserData(UmlGraphBuilder.EDITOR_FILE);
  }

  @Override
  public void dispose() {
    // Undo actions recorded for the diagram's original file are invalidated before the base class
    // disposes the builder; without an editor or valid file this step is skipped.
    DocumentReference ref = getDocumentReference();
    if (ref != null) {
      UndoManager undoManager = UndoManager.getInstance(getProject());
      ((UndoManagerImpl)undoManager).invalidateActionsFor(ref);
    }
    super.dispose();
  }

  @Override
  public void requestFocus() {
    IdeFocusManager.getInstance(getProject()).requestFocus(getView().getCanvasComponent(), true);
  }

  @Override
  public double zoomView(double zoom) {
    // Delegates zooming to the event manager, which must be a GraphEventManager.
    return ((GraphEventManager)getEventManager()).zoomView(zoom);
  }
}
