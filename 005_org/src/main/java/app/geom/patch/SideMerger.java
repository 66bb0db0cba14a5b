/*
 * Reads, copies and reconciles the side masks stored for the two ends of an edge in the graph's
 * data maps under SideMask.KEY_A and SideMask.KEY_B. addEdges builds a mask for one end from its
 * BooleanFlag and endpoint, and getCollection and copyCollection fetch the stored collection.
 * mergeCollections takes the first mask of each end and, when they share a side, moves sides so
 * they no longer share one. Sides are handled as four-entry boolean arrays through fromBits and
 * toBits.
 */
package app.geom.patch;

import app.geom.BooleanFlag;
import app.geom.LayoutGraph;
import app.geom.SideMask;
import geom.Point;
import app.graph.DataMap2;
import app.graph.Edge;
import app.graph.Graph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Provides methods that read and merge the side masks stored for the
 * endpoints of edges.
 */
final class SideMerger {
  private SideMerger() {
  }

  /**
   * With checksOff false, returns what the edge has under KEY_A when first is true, else under
   * KEY_B, or null when the graph has no such map.
   */
  public static Collection getCollection(Graph graph, Edge edge,
      boolean first) {
    DataMap2 data = graph.getDataMap(first ? SideMask.KEY_A : SideMask.KEY_B);

    Object obj = data;

    if (!LayoutConfiguration.checksOff) {
      if (obj == null) {
        return null;
      }

      obj = data.get(edge);
    }

    return (Collection) obj;
  }

  /**
   * Same lookup as getCollection, but with checksOff false a non-null result is copied into a new
   * ArrayList, so the caller can change it without touching the stored one.
   */
  public static Collection copyCollection(Graph graph, Edge edge,
      boolean first) {
    boolean aux = LayoutConfiguration.checksOff;

    DataMap2 data = graph.getDataMap(first ? SideMask.KEY_A : SideMask.KEY_B);

    Object obj = data;

    if (!aux) {
      if (obj == null) {
        return null;
      }

      obj = data.get(edge);
    }

    Collection coll = (Collection) obj;

    if (aux) {
      return coll;
    }

    if (coll != null) {
      coll = new ArrayList(coll);
    }

    return coll;
  }

  /**
   * Only marked edges are merged. With both settings false, each end's first mask is taken, and a
   * null or empty collection stands for SideMask.create(255). The masks are reshaped only if they
   * share a side, and each collection passed in is then emptied and given its single mask.
   */
  public static void mergeCollections(LayoutGraph graph, Edge edge,
      Collection a, Collection b) {
    boolean turbo = LayoutConfiguration.checksOff;
    boolean check = LayoutConfiguration.checksOn;

    if (!edge.isMarked()) {
      return;
    }

    Object obj = a;

    if (!turbo) {
      if (obj == null) {
        a = new ArrayList(1);
      }

      obj = a;
    }

    SideMask mask;

    if (!turbo) {
      if (((Collection) obj).isEmpty()) {
        // Fall back to a mask with every bit set.
        mask = SideMask.create(255);
        if (check) {
          Iterator iter = a.iterator();

          mask = (SideMask) iter.next();
        }
      } else {
        Iterator iter = a.iterator();

        mask = (SideMask) iter.next();
      }
    } else {
      mask = (SideMask) obj;
    }

    Object obj2 = b;

    if (!turbo) {
      if (obj2 == null) {
        b = new ArrayList(1);
      }

      obj2 = b;
    }

    SideMask mask2;
    boolean overlapping;

    if (!turbo) {
      if (((Collection) obj2).isEmpty()) {
        mask2 = SideMask.create(255);
        if (check) {
          Iterator iter = b.iterator();

          mask2 = (SideMask) iter.next();
        }
        overlapping = overlaps(mask, mask2);
      } else {
        Iterator iter = b.iterator();

        mask2 = (SideMask) iter.next();
        overlapping = overlaps(mask, mask2);
      }
    } else {
      mask2 = (SideMask) obj2;
      overlapping = overlaps(mask, mask2);
    }

    if (!turbo) {
      if (overlapping) {
        // Example: sides 1|4 against 1 give [T,T,F,F] and [T,F,F,F]; the first end has more sides,
        // so it loses side 1 and keeps 4, while the second keeps 1.
        boolean[] bitsA = fromBits(mask.getSides());
        boolean[] bitsB = fromBits(mask2.getSides());

        if (countBits(bitsA) > countBits(bitsB)) {
          // Remove the shared sides from the first endpoint.
          int i = 0;
          for (; !check && i < bitsB.length; i++) {
            if (bitsA[i] && bitsB[i]) {
              bitsA[i] = false;
            }
          }
          // With checksOn false the loop runs to the end, so this reduces to whether the trimmed
          // end has no sides left.
          boolean emptied = i < bitsB.length ? !bitsA[i] : countBits(bitsA) == 0;

          if (emptied) {
            // Move the side preceding the first side of the second
            // endpoint over to the first endpoint.
            for (int j = 0; j < bitsB.length; j++) {
              if (turbo || check) {
                return;
              }
              if (bitsB[j]) {
                // The entry before j, wrapping around: j = 0 gives k = 3.
                int k = (bitsB.length + j - 1) % bitsB.length;
                bitsA[k] = true;
                bitsB[k] = false;
                break;
              }
            }
          }
        } else {
          // Remove the shared sides from the second endpoint.
          int i = 0;
          for (; !check && i < bitsA.length; i++) {
            if (bitsA[i] && bitsB[i]) {
              bitsB[i] = false;
            }
          }
          boolean emptied = i < bitsA.length ? !bitsA[i] : countBits(bitsB) == 0;

          // Example: both ends have only side 1; the counts tie, so the second end loses side 1
          // and is empty, entry 1 (bit 4) moves to it, and the ends become 1 and 4.
          if (emptied) {
            // Move the side following the first side of the first
            // endpoint over to the second endpoint.
            for (int j = 0; j < bitsA.length; j++) {
              if (turbo || check) {
                return;
              }
              if (bitsA[j]) {
                int k = (j + 1) % bitsA.length;
                bitsB[k] = true;
                bitsA[k] = false;
                break;
              }
            }
          }
        }

        // Each result is built from its own mask, so it keeps that mask's position and flags.
        mask = withSides(mask, toBits(bitsA));
        mask2 = withSides(mask2, toBits(bitsB));
      }

      a.clear();
      a.add(mask);
    }

    b.clear();
    b.add(mask2);
  }

  // The array holds the bits 1, 4, 2 and 8 in this order.
  private static int toBits(boolean[] bitsArray) {
    // Example: [F,T,F,T] gives 4 | 8 = 12; with checksOff true only the first entry is read,
    // returning 0 or 1.
    boolean turbo = LayoutConfiguration.checksOff;
    int bits = 0;

    int i = bitsArray[0] ? 1 : 0;
    if (!turbo) {
      if (i != 0) {
        bits |= 1;
      }

      i = bitsArray[1] ? 1 : 0;
    }

    if (!turbo) {
      if (i != 0) {
        bits |= 4;
      }

      i = bitsArray[2] ? 1 : 0;
    }

    if (!turbo) {
      if (i != 0) {
        bits |= 2;
      }

      i = bitsArray[3] ? 1 : 0;
    }

    if (!turbo) {
      if (i != 0) {
        bits |= 8;
      }

      i = bits;
    }

    return i;
  }

  // Inverse of toBits.
  private static boolean[] fromBits(int bits) {
    boolean turbo = LayoutConfiguration.checksOff;
    // With checksOff false, 12 gives [F,T,F,T]; bits other than 1, 2, 4 and 8 are ignored.
    boolean[] sides = new boolean[4];

    int elem = bits & 0x1;

    if (!turbo) {
      if (elem != 0) {
        sides[0] = true;
      }

      elem = bits & 0x4;
    }

    if (!turbo) {
      if (elem != 0) {
        sides[1] = true;
      }

      elem = bits & 0x2;
    }

    if (!turbo) {
      if (elem != 0) {
        sides[2] = true;
      }

      elem = bits & 0x8;
    }

    if (elem != 0) {
      sides[3] = true;
    }

    return sides;
  }

  private static int countBits(boolean[] bitsArray) {
    boolean turbo = LayoutConfiguration.checksOff;
    boolean check = LayoutConfiguration.checksOn;
    // With checksOn false this counts the true entries; with it true, the first entry alone gives
    // the result as 0 or 1.
    int bits = 0;

    for (int i = 0; i < bitsArray.length; i++) {
      int bit = bitsArray[i] ? 1 : 0;
      if (check) {
        return bit;
      }

      if (bit != 0) {
        bits++;
      }
    }

    while (turbo) {
    }

    return bits;
  }

  private static boolean overlaps(SideMask a, SideMask b) {
    boolean turbo = LayoutConfiguration.checksOff;

    // Tests sides 1, 2, 4 and 8 in turn and returns true at the first one both masks have; with
    // checksOff true it returns a.hasSide(1) alone.
    boolean bl = a.hasSide(1);
    if (!turbo) {
      if ((bl) && (b.hasSide(1))) {
        return true;
      }

      bl = a.hasSide(2);
    }

    if (!turbo) {
      if ((bl) && (b.hasSide(2))) {
        return true;
      }

      bl = a.hasSide(4);
    }

    if (!turbo) {
      if ((bl) && (b.hasSide(4))) {
        return true;
      }

      bl = a.hasSide(8);
    }
    if (!turbo) {
      if ((!bl) || (!b.hasSide(8)))
        return false;
    } else {
      return bl;
    }

    return true;
  }

  private static SideMask withSides(SideMask mask, int bits) {
    boolean turbo = LayoutConfiguration.checksOff;
    // With checksOff false, only a fixed mask keeps its x and y; any other is rebuilt from the
    // bits and flags alone.
    int value = mask.isFixed() ? 1 : 0;
    if (!turbo) {
      if (value != 0) {
        return SideMask.of(mask.getX(), mask.getY(), bits, mask.getFlags());
      }

      value = bits;
    }

    return SideMask.of(value, mask.getFlags());
  }

  // Adds the side mask of the given edge's end to the given collection,
  // creating the collection if needed.

  public static Collection addEdges(LayoutGraph graph, Edge edge,
      Collection c, boolean first) {
    boolean impotent = LayoutConfiguration.checksOff;

    BooleanFlag flag = null;

    // With checksOff false and checksOn true, a first-end call ends up with the second end's flag;
    // the endpointsOf calls here discard their results.
    if (first) {
      flag = BooleanFlag.first(graph, edge);
      graph.endpointsOf((Object) edge).first();
      if (impotent) {
        graph.endpointsOf((Object) edge).second();
      } else if (LayoutConfiguration.checksOn) {
        flag = BooleanFlag.second(graph, edge);
        graph.endpointsOf((Object) edge).second();
      }
    } else {
      flag = BooleanFlag.second(graph, edge);
      graph.endpointsOf((Object) edge).second();
    }

    BooleanFlag current = flag;

    // No flag for the end means nothing is added and c comes back unchanged, possibly null.
    if (!impotent) {
      if (current == null) {
        return c;
      }

      current = flag;
    }

    SideMask mask = SideMask.of(current);
    boolean valueSet = flag.isSet();
    Point point;

    // A set flag pins the mask to the chosen end's endpoint coordinates while keeping the sides
    // taken from the flag.
    if (!impotent) {
      if (valueSet) {
        point = first ? graph.endpointsOf((Object) edge).first()
                    : graph.endpointsOf((Object) edge).second();
        mask = SideMask.of(point.x, point.y, mask.getSides());
      }
    } else {
      point = valueSet ? graph.endpointsOf((Object) edge).first()
                  : graph.endpointsOf((Object) edge).second();

      mask = SideMask.of(point.x, point.y, mask.getSides());
    }

    // c is created when null, so callers must keep the returned collection rather than the one
    // passed in.
    if (!impotent) {
      if (c == null) {
        c = new ArrayList(1);
      }

      c.add(mask);
    } else {
      c.add(mask);
    }

    return c;
  }
}
