/*
 * Sorts the edges around one vertex by a coordinate of each edge's far end. The owner's patches
 * map gives the Patch of the opposite node, whose center is the midpoint of its start and end. A
 * node without a patch falls back to a position read from the owner's groupBorderNodeKey.
 * LayoutConfiguration.checksOff and checksOn decide which of these steps run.
 */
package app.geom.patch;

import app.graph.Edge;
import app.graph.LayoutNode2;

import java.util.Comparator;

// Comparator on Edges that orders them by the center of the patch at
// their opposite end, as seen from a given Node.

class PatchComparator implements Comparator {
  /**
   * Node the compared edges share; each edge's other end is found relative to it.
   */
  private final LayoutNode2 vertex;
  private final LayoutNode2 source;
  private final Patch vertexPatch;
  private final LayoutConfiguration owner;

  /**
   * owner supplies the patches map, the two substitute nodes and the position key used in compare.
   */
  PatchComparator(LayoutConfiguration outer, LayoutNode2 vertex,
      LayoutNode2 source, Patch patch) {
    this.owner = outer;
    this.vertex = vertex;
    this.source = source;
    this.vertexPatch = patch;
  }

  public int compare(Object obj0, Object obj1) {
    boolean turbo = LayoutConfiguration.checksOff;
    boolean check = LayoutConfiguration.checksOn;

    Edge edge0 = (Edge) obj0;
    Edge edge1 = (Edge) obj1;

    LayoutNode2 node0 = edge0.opposite(vertex);
    LayoutNode2 node1 = edge1.opposite(vertex);

    Patch patch0 = (Patch) owner.patches.get(node0);
    Patch patch1 = (Patch) owner.patches.get(node1);

    double center0;
    double center1;
    int order;

    // Without a patch, and with checksOff false, the node is swapped for owner.sourceTarget if it
    // is source, else for owner.otherTarget. A horizontal vertexPatch then reads that node's span
    // position rather than its plain position.
    if (patch0 == null) {
      LayoutNode2 nodeB0 = node0;

      if (!turbo) {
        if (nodeB0 == source) {
          nodeB0 = owner.sourceTarget;
        } else {
          nodeB0 = owner.otherTarget;
        }
      }

      if (!turbo) {
        if (vertexPatch.isHorizontal()) {
          center0 = owner.groupBorderNodeKey.getPositionSpan(nodeB0);
        } else {
          center0 = owner.groupBorderNodeKey.getPosition(nodeB0);
        }
      } else {
        center0 = owner.groupBorderNodeKey.getPosition(nodeB0);
      }

      if (check) {
        center0 = 0.5D * (patch0.getStart() + patch0.getEnd());
      }
    } else {
      // Midpoint example: a patch from 10 to 30 gives a center of 20.
      center0 = 0.5D * (patch0.getStart() + patch0.getEnd());
    }

    if (patch1 == null) {
      LayoutNode2 nodeB1 = node1;

      if (!turbo) {
        if (nodeB1 == source) {
          nodeB1 = owner.sourceTarget;
        } else {
          nodeB1 = owner.otherTarget;
        }
      }

      if (!turbo) {
        if (vertexPatch.isHorizontal()) {
          center1 = owner.groupBorderNodeKey.getPositionSpan(nodeB1);
        } else {
          center1 = owner.groupBorderNodeKey.getPosition(nodeB1);
        }
      } else {
        center1 = owner.groupBorderNodeKey.getPosition(nodeB1);
      }

      order = check ? 1 : 0;
      if (!turbo) {
        if (check) {
          center1 = 0.5D * (patch1.getStart() + patch1.getEnd());
        }

        order = center0 > center1 ? 1 : center0 == center1 ? 0 : -1;
      }
    }
    else
    {
      center1 = 0.5D * (patch1.getStart() + patch1.getEnd());

      order = center0 > center1 ? 1 : center0 == center1 ? 0 : -1;
    }

    // With checksOff false the result is 1, -1 or 0 as center0 is greater, smaller or equal; a NaN
    // center makes every test false and ends as 0.
    if (!turbo) {
      if (order > 0) {
        return 1;
      }

      order = center0 < center1 ? -1 : center0 == center1 ? 0 : 1;
    }

    if (!turbo) {
      order = order < 0 ? -1 : 0;
    }

    return order;
  }
}
