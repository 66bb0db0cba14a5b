/*
 * Finds the grid cells covering a rectangle and lets each cell's Layer render or overlay into a
 * LayoutNode2. tilesInArea turns the rectangle's corners into column and row indices and gathers
 * cells row by row; renderTiles and paintOverlay both walk that list. GridBase.haltFlag and
 * skipFlag are read once per call and can cut the walk short.
 */
package app.map.tiles;

import app.geom.LayoutNode2;
import layout.NodeBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid that collects the {@link Layer}s of the cells covering a rectangular area.
 */
public class TileGrid extends GridBase {
   public static int gridFlag;

   public TileGrid(double tWidth, double tHeight) {
      super(tWidth, tHeight);
   }

   public void renderTiles(LayoutNode2 lay, NodeBounds parms) {
      int halt = GridBase.haltFlag;
      // With the halt flag set, only the first layer is rendered before the loop stops.
      l: for (Layer t : (List<Layer>) tilesInArea(parms.x(), parms.y(),
                                              parms.width(),
                                              parms.height())) {
         t.render(lay);
         if (halt != 0) break l;
      }
   }
   public void paintOverlay(LayoutNode2 lay, NodeBounds parms) {
      int halt = GridBase.haltFlag;
      l: for (Layer t : (List<Layer>) tilesInArea(parms.x(), parms.y(),
                                              parms.width(),
                                              parms.height())) {
         t.overlay(lay);
         if (halt != 0) break l;
      }
   }
   public List tilesInArea(double x, double y, double w, double h) {
      int skip = GridBase.skipFlag;
      int halt = GridBase.haltFlag;
      double xmax = x + w;
      double ymax = y + h;
      int col1 = columnOf(x), row1 = rowOf(y);
      // Both end indices are inclusive in the loops below, so columns 1 to 3 and rows 0 to 1 yield
      // six cells in row-major order.
      int col2 = columnOf(xmax), row2 = rowOf(ymax);

      List res = new ArrayList();
      int row = row1, col;
      // a set halt flag stops after the first cell, a set skip flag moves on to the next row
      l: while (row <= row2) {
         for (col = col1; col <= col2; col++) {
            res.add(tileAt(col, row));
            if (halt != 0) return res;
            if (skip != 0) { row++; continue l; }
         }
         if (skip == 0) row++;
         if (halt != 0) return res;
      }
      return res;
   }
}
