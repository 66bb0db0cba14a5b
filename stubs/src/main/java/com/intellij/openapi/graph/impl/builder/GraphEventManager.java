package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.event.GraphBuilderEvent;
import com.intellij.openapi.graph.builder.event.GraphBuilderListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for com.intellij.openapi.graph.impl.builder.GraphEventManager: tells subscribers of a builder's actions, see stubs/README.md. */
public class GraphEventManager {
  private final GraphBuilder myBuilder;
  private final List<GraphBuilderListener> myListeners = new CopyOnWriteArrayList<GraphBuilderListener>();

  public GraphEventManager(GraphBuilder builder) { myBuilder = builder; }

  public void subscribe(GraphBuilderListener listener) { myListeners.add(listener); }
  public void unsubscribe(GraphBuilderListener listener) { myListeners.remove(listener); }

  public void fireBeforeEvent(GraphBuilderEvent event) {
    for (GraphBuilderListener listener : myListeners) listener.beforeActionPerformed(myBuilder, event);
  }

  public void fireEvent(GraphBuilderEvent event) {
    for (GraphBuilderListener listener : myListeners) listener.actionPerformed(myBuilder, event);
  }

  /** Sets the view's zoom and returns it. */
  public double zoomView(double zoom) {
    fireBeforeEvent(GraphBuilderEvent.ZOOM_CHANGED);
    myBuilder.getView().setZoom(zoom);
    fireEvent(GraphBuilderEvent.ZOOM_CHANGED);
    return zoom;
  }
}
