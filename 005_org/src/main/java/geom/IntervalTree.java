package geom;

import java.util.Iterator;
import java.util.TreeSet;
import app.geom.EntryList;
import app.geom.NodeIterator;

/**
 * Interval tree built over the sorted endpoints of a set of intervals. Each inner node keeps the
 * intervals that contain its center, sorted by start and by end, and is used to report overlaps.
 */
class IntervalTree implements IntervalSweep.IntervalVisitor
{
  private IntervalNode root;
  private NodePool pool;

  private int buildCount;
  private int nextId;
  private int maxOverlap;

  private static final IntervalSweep.Interval posInfinity =
          new IntervalSweep.Interval( Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, null, -1 );
  private static final IntervalSweep.Interval negInfinity =
          new IntervalSweep.Interval( Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, null, -1 );
  private static final TerminalList leftTerminal = new TerminalList( true );
  private static final TerminalList rightTerminal = new TerminalList( false );


  public IntervalTree() {
    root = null; // empty tree
    pool = null;
    buildCount = 0;
    nextId = -1;
    maxOverlap = 0;
  }

  /**
   * @param all - the events whose interval endpoints are indexed
   */
  public IntervalTree( EntryList all ) {
    // The sorted set drops duplicate endpoints, so [1,5] and [3,5] index 1, 3 and 5 once each.
    TreeSet eSet = new TreeSet();
    // iterate through all the events and store the ends of each interval in a sorted set
    for( NodeIterator it = all.nodeIterator(); it.hasCurrent(); it.advance() ) {
      IntervalSweep.Interval curI = ((IntervalSweep.Event) it.current()).getInterval();
      eSet.add( new Double( curI.start ) );
      eSet.add( new Double( curI.end ) );
    }
    // build the BST from the endpoints of every Interval
    double[] intervals = new double[ eSet.size() ];
    Iterator setIt = eSet.iterator();
    for( int i = 0; i < intervals.length; i++ ) {
      intervals[ i ] = ((Double) setIt.next()).doubleValue();
    }
    eSet = null;
    System.gc();
    buildCount = 0;
    nextId = 0;
    maxOverlap = 0;
    pool = new NodePool();
    if( intervals.length == 0 ) {
      root = null;
      System.gc();
      return;
    }
    root = new IntervalNode();
    build( intervals, 0, intervals.length, root );
    System.gc();
  }

  /**
   * @param intervals - the interval endpoints in ascending order
   */
  public IntervalTree( double[] intervals ) {
    buildCount = 0;
    nextId = 0;
    maxOverlap = 0;
    pool = new NodePool();
    if( intervals.length == 0 ) {
      root = null;
      return;
    }
    root = new IntervalNode();
    build( intervals, 0, intervals.length, root );
  }

  /**
   * Construct the balanced BST used to index the interval boundaries.
   * @param all - sorted in-order
   * @param from - first index of the range
   * @param to - number of values in the range
   */
  private void build( double[] all, int from, int to, IntervalNode cur ) {
    buildCount++;

    // A single endpoint makes a leaf whose lists are created on its first insert; report skips a
    // leaf while its byStart is null.
    if( to == 1 ) {
      cur.center = all[ from ];
      return;
    }
    // to is a count; the left half ends at all[i], the right half starts at all[i + 1], and the
    // center lies between them. Endpoints 1,3,5,7 give centers 4, then 2 and 6.
    int i = from + (to - 1) / 2;

    cur.center = 0.5d * (all[ i ] + all[ i + 1 ]);
    cur.byStart = new IntervalList( leftTerminal );
    cur.byEnd = new IntervalList( rightTerminal );
    cur.left = new IntervalNode();
    cur.right = new IntervalNode();

    build( all, from, (to + 1) / 2, cur.left );
    build( all, i + 1, to / 2, cur.right );
  }

  /**
   * Write the subtree of a node as GML nodes and edges.
   * @param node - the node instance to be serialised
   * @param id - unique id
   * @param parentId - id of the parent node, 0 for none
   * @param nodeSect - receives the node entries
   * @param edgeSect - receives the edge entries
   */
  private void writeGraph( IntervalNode node, int id, int parentId, StringBuffer nodeSect, StringBuffer edgeSect ) {
    nodeSect.append( "\tnode\n\t[\n\t\tid\t" + id + "\n" +
                    "\t\tlabel\t\"" + node.toString() + "\"\n" + "\t]\n" );
    if( parentId != 0 ) {
      edgeSect.append( "\tedge\n\t[\n\t\tsource\t" + parentId + "\n"
                      + "\t\ttarget\t" + id + "\n"
                      + "\t\tlabel\t\"\"\n" + "\t]\n" );
    }
    IntervalNode lNode = node.left;
    if( lNode != null ) {
      writeGraph( lNode, allocateId(), id, nodeSect, edgeSect );
    }
    IntervalNode rNode = node.right;
    if( rNode != null ) {
      writeGraph( rNode, allocateId(), id, nodeSect, edgeSect );
    }
  }

  private int allocateId() {
    // With nextId starting at 0 the first id is 1, leaving 0 free to mean no parent; -1 stays -1.
    if( nextId != -1 ) {
      nextId++;
    }
    return nextId;
  }

    /**
     * @return the largest interval list size reached at a node, less one
     */
  public int depth() {
    // maxOverlap counts the sentinel too: three intervals at one node give size 4 and depth 3.
    return maxOverlap - 1;
  }

  /**
    Add an interval into tree map structure
   */
  public void insert( IntervalSweep.Interval newI ) {
    // Iterate the tree to find the node whose center lies within the given interval
    IntervalNode iNode = root;
    boolean finish = false;

    while( !finish )
    {
      // Descends to the first node whose center lies within the interval, so every interval stored
      // at a node contains its center.
      double c = iNode.center;
      if( newI.end < c ) {
        iNode = iNode.left;
      }
      else if( newI.start > c ) {
        iNode = iNode.right;
      }
      else {
        // a zero-length interval may land on a leaf, whose lists are created here
        if( iNode.byStart == null ) {
          iNode.byStart = new IntervalList( leftTerminal );
          iNode.byEnd = new IntervalList( rightTerminal );
        }
        // Insert the interval into the tree structure
        iNode.addInterval( newI );
        finish = true;
      }
    }
    // the first interval at a node gets the infinity sentinels
    if( iNode.byStart.size() == 1 ) {
      // The sentinels end report's scans without a size check: a finite rightX is never >= +∞ and
      // a finite leftX never <= -∞.
      iNode.byStart.insert( posInfinity );
      iNode.byEnd.insert( negInfinity );
    }
    if( iNode.byStart.size() > maxOverlap ) {
      maxOverlap = iNode.byStart.size();
    }
  }


    /**
     *  Interval report
     * @param query - find intervals which overlap this interval
     * @param receiver - the receipt of the interval report
     */
    public void report( IntervalSweep.Interval query, IntervalSweep.OverlapListener receiver ) {
      double leftX = query.start;
      double rightX = query.end;
      Object owner = query.owner; // id of the initial query

      // nodes still to visit
      NodePool stack = pool;

      // Iterate through the nodes of the balanced BST
      IntervalNode cNode = root;

      while( true )
      {
        if( cNode == null ) {
          if( stack.isEmpty() ) {
            return;
          }
          cNode = stack.acquire();
        }

        final double cenX = cNode.center;

        // The query lies left of the center, so only intervals starting at or before rightX
        // overlap; the right subtree, whose intervals all start after the center, is skipped.
        if( rightX < cenX ) {
          // iterate through the start list until the start of an interval > the end of the range
          IntervalList startI = cNode.byStart; // sorted by left end points
          if( startI.size() > 0 ) {
            int i = 0;
            IntervalSweep.Interval cur = (IntervalSweep.Interval) startI.get( i );
            while( rightX >= cur.start ) {
              receiver.onOverlap( owner, cur.owner );
              i++;
              cur = (IntervalSweep.Interval) startI.get( i );
            }
          }
          // leaves without lists are not visited
          cNode = cNode.left == null || cNode.left.byStart == null ? null : cNode.left;
          continue;
        }
        // Mirror case: only intervals ending at or after leftX overlap, and the left subtree is
        // skipped.
        if( leftX > cenX )
        {
          // iterate through the end list until the end of an interval < the start of the range
          IntervalList endIntervals = cNode.byEnd;
          if( endIntervals.size() > 0 ) {
            int i = 0;
            IntervalSweep.Interval cur = (IntervalSweep.Interval) endIntervals.get( i );
            while( leftX <= cur.end ) {
              receiver.onOverlap( owner, cur.owner );
              i++;
              cur = (IntervalSweep.Interval) endIntervals.get( i );
            }
          }
          cNode = cNode.right == null || cNode.right.byStart == null ? null : cNode.right;
          continue;
        }
        // the center lies within the range: every interval of the node overlaps, except the sentinel
        IntervalList bounded = cNode.byStart;
        // Size less one skips the +∞ sentinel, which sorts last by start.
        for( int j = 0; j < bounded.size() - 1; j++ )
        {
          receiver.onOverlap( owner, ((IntervalSweep.Interval) bounded.get( j )).owner );
        }
        if( cNode.right != null && cNode.right.byStart != null ) {
          // Both children can hold overlaps here; the right one waits on the stack while the left
          // is walked.
          stack.release( cNode.right );
        }
        cNode = cNode.left == null || cNode.left.byStart == null ? null : cNode.left;
      }
    }

  /**
   * Remove the specified interval from the tree
   * @param oldI
   */
  public void remove( IntervalSweep.Interval oldI ) {
    // iterate to find the node holding the interval
    IntervalNode iNode = root;
    boolean finish = false;

    while( !finish )
    {
      double c = iNode.center;
      if( oldI.end < c ) {
        iNode = iNode.left;
      }
      else if( oldI.start > c ) {
        iNode = iNode.right;
      }
      else {
        iNode.removeInterval( oldI );
        finish = true;
      }
    }
    // A size of 1 leaves only the sentinel; removing both empties the node's lists, and the next
    // insert adds them again.
    if( iNode.byStart.size() != 1 ) {
      return;
    }
    // only the sentinels are left: remove them
    int idx = iNode.byStart.indexOf( posInfinity );
    if( idx >= 0 ) {
      iNode.byStart.remove( idx );
    }
    idx = iNode.byEnd.indexOf( negInfinity );
    if( idx >= 0 ) {
      iNode.byEnd.remove( idx );
    }
  }

}
