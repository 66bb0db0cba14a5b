package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.impl.view.DefaultBackgroundRendererImpl;
import java.awt.geom.Point2D;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.graph.view.Graph2DView: only what this project calls, see stubs/README.md. */
public class Graph2DView {
  private final Graph2D myGraph;
  private double myZoom = 1;
  private Point2D myCenter = new Point2D.Double();
  private final JPanel myCanvas = new JPanel();
  private final DefaultBackgroundRendererImpl myBackgroundRenderer = new DefaultBackgroundRendererImpl();

  public Graph2DView() { this(null); }
  public Graph2DView(Graph2D graph) { myGraph = graph; }

  public Graph2D getGraph2D() { return myGraph; }
  public void adjustScrollBarVisibility() { }
  public double getZoom() { return myZoom; }
  public void setZoom(double zoom) { myZoom = zoom; }
  public Point2D getCenter() { return myCenter; }
  public void setCenter(double x, double y) { myCenter = new Point2D.Double(x, y); }
  /**
   * This and updateView do nothing here; yFiles fits the zoom to the graph and repaints.
   */
  public void fitContent() { }
  public void updateView() { }
  public JComponent getCanvasComponent() { return myCanvas; }
  public JComponent getJComponent() { return myCanvas; }
  public DefaultBackgroundRendererImpl getBackgroundRenderer() { return myBackgroundRenderer; }
}
