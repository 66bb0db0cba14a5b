/*
 * Records the state of a patch that has two sides, each with its own flag, set marker, collection
 * and EntryList, picked by a boolean where true means the first side. Beside these it holds one
 * vertex, a closed marker and an EntryList of segments. That list is created on first use by
 * addEdge or refilled from an iterator by loadEdges. The getters and setters branch on
 * LayoutConfiguration.checksOff and checksOn.
 */
package app.geom.patch;

import app.geom.SideMask;
import app.geometry.Segment;
import app.geometry.SegmentIterator;
import app.graph.EdgeSet;
import app.graph.EntryList;
import app.graph.LayoutNode2;

import java.util.Collection;

// Holds flags, collections and lists kept separately for a first and a
// second side, together with a vertex and a list of segments.

class PatchData {
  private boolean secondFlag;
  private boolean firstFlag;
  private Collection secondCollection;
  private Collection firstCollection;
  private boolean secondSet;
  private boolean firstSet;

  private EntryList secondMap;
  private EntryList firstMap;
  private LayoutNode2 vertex;
  private EntryList edges;
  private boolean closed;

  int index;

  public PatchData() {
  }

  /**
   * With checksOff false returns firstFlag or secondFlag; with checksOff true it returns the
   * argument itself, so selectFlag(true) is true.
   */
  public boolean selectFlag(boolean first) {
    boolean value = first;

    if (!LayoutConfiguration.checksOff) {
      if (value) {
        value = firstFlag;
      } else {
        value = secondFlag;
      }
    }
    return value;
  }

  public Collection selectCollection(boolean first) {
    return first ? firstCollection : secondCollection;
  }

  /**
   * Same pattern as selectFlag, over firstSet and secondSet.
   */
  public boolean selectSet(boolean first) {
    boolean turbo = LayoutConfiguration.checksOff;

    boolean value = first;

    if (!turbo) {
      if (value) {
        value = firstSet;
      } else {
        value = secondSet;
      }
    }

    return value;
  }

  public EntryList selectMap(boolean first) {
    return first ? firstMap : secondMap;
  }

  public LayoutNode2 getVertex() {
    return vertex;
  }

  /**
   * Returns null when no segment list exists yet, provided checksOff is false.
   */
  public EdgeSet getEdgeSet() {
    Object in = edges;

    if (!LayoutConfiguration.checksOff) {
      return edges == null ? null : edges.getSet();
    }

    return ((EntryList) in).getSet();
  }

  public boolean isClosed() {
    return closed;
  }

  /**
   * With checksOff false, false sets only the second field; true sets the first field and, if
   * checksOn is also true, the second field as well. With checksOff true, only true writes, and it
   * writes the second field.
   */
  public void setCollection(boolean first, Collection collection) {
    boolean turbo = LayoutConfiguration.checksOff;

    boolean value = first;

    if (!turbo) {
      if (!value) {
        secondCollection = collection;
        return;
      }
      firstCollection = collection;
      value = LayoutConfiguration.checksOn;
    }

    if (!value) {
      return;
    }
    secondCollection = collection;
  }

  /**
   * Writes follow the same rules as setCollection, as do setSet and setMap.
   */
  public void setFlag(boolean first, boolean flag) {
    boolean turbo = LayoutConfiguration.checksOff;

    boolean value = first;

    if (!turbo) {
      if (!value) {
        secondFlag = flag;
        return;
      }
      firstFlag = flag;
      value = LayoutConfiguration.checksOn;
    }

    if (!value) {
      return;
    }
    secondFlag = flag;
  }

  public void setSet(boolean first, boolean set) {
    boolean turbo = LayoutConfiguration.checksOff;

    boolean value = first;

    if (!turbo) {
      if (!value) {
        secondSet = set;
        return;
      }
      firstSet = set;
      value = LayoutConfiguration.checksOn;
    }

    if (!value) {
      return;
    }
    secondSet = set;
  }

  public void setMap(boolean first, EntryList map) {
    boolean turbo = LayoutConfiguration.checksOff;

    boolean value = first;

    if (!turbo) {
      if (!value) {
        secondMap = map;
        return;
      }
      firstMap = map;
      value = LayoutConfiguration.checksOn;
    }

    if (!value) {
      return;
    }
    secondMap = map;
  }

  public void setVertex(LayoutNode2 node) {
    this.vertex = node;
  }

  public void setClosed(boolean closed) {
    this.closed = closed;
  }

  /**
   * With checksOff false the list is created here on first use, so later addEdgeTo and getEdgeSet
   * calls see it.
   */
  public void addEdge(Segment segment) {
    Object value = edges;

    if (!LayoutConfiguration.checksOff) {
      if (edges == null) {
        edges = new EntryList();
      }
      value = edges;
    }

    ((EntryList) value).add(segment);
  }

  /**
   * Does nothing until a list exists; otherwise appends to the list's forward or backward view as
   * chosen by first.
   */
  public void addEdgeTo(boolean first, Segment segment) {
    if (edges == null) {
      return;
    }

    (first ? edges.forward() : edges.backward()).append(segment);
  }

  public void setEdges(EntryList list) {
    this.edges = list;
  }

  /**
   * With both settings false, reuses or creates the list, empties it, rewinds the iterator and
   * appends each current segment in order until ok() turns false, then returns.
   */
  public void loadEdges(SegmentIterator iter) {
    boolean turbo = LayoutConfiguration.checksOff;
    boolean check = LayoutConfiguration.checksOn;

    if (!turbo) {
      if (edges == null) {
        edges = new EntryList();
        if (check) {
          edges.clear();
        }
      } else {
        edges.clear();
      }
    } else {
      edges.clear();
    }

    iter.reset();

    while (true) {
      if (iter.ok()) {
        edges.add((Segment) iter.current());
        iter.next();

        if (!check) {
          continue;
        }
      }

      if (!turbo) {
        return;
      }

      while (check) {
      }
    }
  }

  // Pairs a Patch with one SideMask.

  static class PatchPair {
    public Patch patch;
    public SideMask sides;

    public PatchPair(Patch patch, SideMask sides) {
      this.patch = patch;
      this.sides = sides;
    }
  }

}
