/*
 * Assembles a diagram graph builder for a provider. It creates the graph and its view and a
 * presentation model, then asks the provider for a data model, and builds the builder from all
 * four. It then wires them together: it adds data providers on the graph, stores the provider and
 * back references as user data, binds the builder to a diagram virtual file when one is given, and
 * forwards node selection changes to the presentation model.
 */
package com.intellij.uml;

import com.intellij.diagram.DataProviderFactory;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.Utils;
import com.intellij.openapi.graph.GraphManager;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DSelectionEvent;
import com.intellij.openapi.graph.view.Graph2DSelectionListener;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.uml.presentation.DiagramPresentationModelImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UmlGraphBuilderFactory {

  private UmlGraphBuilderFactory() {
  }

  public static UmlGraphBuilder create(@NotNull final Project project, @NotNull final DiagramProvider provider, @Nullable Object elementToWorkWith,
                                       @Nullable final VirtualFile file) {
    final Graph2D graph = GraphManager.getGraphManager().createGraph2D();
    final Graph2DView view = GraphManager.getGraphManager().createGraph2DView(graph);
    final DiagramPresentationModelImpl pm = new DiagramPresentationModelImpl(graph, project, provider);
    // The provider receives the presentation model before the builder exists; the builder's
    // constructor links itself to the model afterwards.
    final DiagramDataModel dataModel = provider.createDataModel(project, elementToWorkWith, file, pm);
    final UmlGraphBuilder builder = new UmlGraphBuilder(project, graph, view, dataModel, pm);

    graph.addDataProvider("PROJECT", DataProviderFactory.create(project));
    graph.addDataProvider("ORIGINAL_ELEMENT", DataProviderFactory.create(elementToWorkWith));
    graph.addDataProvider("GRAPH_BUILDER", DataProviderFactory.create(builder));
    builder.putUserData(Utils.UML_PROVIDER, provider);
    dataModel.putUserData(Utils.GRAPH_BUILDER, builder);
    // Only diagram virtual files get the builder registered and stored as EDITOR_FILE; otherwise
    // getEditorFile stays null and notifyOtherBuilders returns early.
    if (file instanceof UmlVirtualFileSystem.UmlVirtualFile) {
      ((UmlVirtualFileSystem.UmlVirtualFile) file).addBuilder(builder);
      builder.putUserData(UmlGraphBuilder.EDITOR_FILE, file);
    }
    graph.addGraph2DSelectionListener(new Graph2DSelectionListener() {
      public void onGraph2DSelectionEvent(Graph2DSelectionEvent event) {
        // Selection events that are not node selections are not forwarded.
        if (event.isNodeSelection()) {
          builder.getGraphPresentationModel().onSelectionChanged(event);
        }
      }
    });
    return builder;
  }
}
