/*
 * Maps plane coordinates to cells of a fixed size. It keeps one Layer per cell, made on the first
 * lookup and held for the grid's whole life.
 */
package app.map.tiles;

import app.geom.LayoutNode2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A grid of equal cells, each holding a Layer that is made when the cell is first asked for. */
public class GridBase {
  public static int haltFlag;
  public static int skipFlag;

  private final double tileWidth;
  private final double tileHeight;
  private final Map<Long, Layer> tiles = new HashMap<>();

  public GridBase(double tileWidth, double tileHeight) {
    this.tileWidth = tileWidth;
    this.tileHeight = tileHeight;
  }

  /**
   * floor keeps negative coordinates in their own cell. With width 10, x -0.5 gives column -1,
   * where a plain cast would give 0.
   */
  public int columnOf(double x) { return (int) Math.floor(x / tileWidth); }

  public int rowOf(double y) { return (int) Math.floor(y / tileHeight); }

  public Layer tileAt(int column, int row) {
    // The column fills the high 32 bits and the row, masked against sign extension, fills the low
    // 32, so each column and row pair gets its own key.
    return tiles.computeIfAbsent(((long) column << 32) ^ (row & 0xffffffffL), k -> new Layer());
  }

  /** The nodes drawn on a cell and the nodes drawn over it. */
  public static class Layer {
    private final List<LayoutNode2> rendered = new ArrayList<>();
    private final List<LayoutNode2> overlaid = new ArrayList<>();

    public void render(LayoutNode2 node) { rendered.add(node); }

    public void overlay(LayoutNode2 node) { overlaid.add(node); }
  }
}
