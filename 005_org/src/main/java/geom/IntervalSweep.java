/*
 * Finds every pair of rectangles whose boxes intersect by sweeping a line along x while keeping
 * the y-ranges of the rectangles it crosses in a fixed-shape interval tree. Each region becomes a
 * start event and an end event, sorted so that starts come before ends at equal x. At each start
 * the tree is queried with the new y-range, reporting overlaps with every active range to the
 * listener, and only then is the range inserted; at each end it is removed.
 */
package geom;

import app.geom.EntryList;
import app.geom.Node;
import app.geom.NodeIterator;
import app.util.Timer;

import java.util.Arrays;
import java.util.Comparator;

public class IntervalSweep {
   
   /**
    * A closed y-range tied to the region that produced it; link holds the list node storing it
    * while it is in the tree, so remove can unlink it without a search.
    */
   static class Interval {
      final double start, end;
      final int tag;
      Object owner;
      Node link;
      
      public Interval( double start, double end, Object owner) {
         this.start = start;
         this.end = end;
         tag = 0;
         this.owner = owner;
      }
      
      public Interval( double start, double end, Object owner, int tag) {
         this.start = start;
         this.end = end;
         this.tag = tag;
         this.owner = owner;
      }
   }
   
   interface IntervalVisitor {      
      void report( Interval q, OverlapListener lis);
      void insert( Interval q);
      void remove( Interval q);
   }
   
   /**
    * Orders events by x, and at equal x puts START (0) before END (1), so a rectangle ending at
    * x=5 is still active when one starting at x=5 is handled, and the two are reported as
    * touching.
    */
   static class EventComparator implements Comparator {
      public boolean equals(Object o) { return false; }
      public int compare(Object oa, Object ob) {
         Event a = (Event)oa, b = (Event) ob;
         if (a.position < b.position) return -1;
         else if (a.position > b.position) return 1;
         else if (a.kind == 1 && b.kind == 0) return 1;
         else if (a.kind == 0 && b.kind == 1) return -1;
         else return 0;
      }
   }
   
   interface EventKind {
      int START = 0, END = 1;
   };
   
   static class Event implements EventKind {
      final double position;
      final int kind;
      final Interval interval;
      public Event( double position, int kind, Interval q) {
         this.interval = q;
         this.position = position;
         this.kind = kind;
      }
      public double getPosition() { return position; }
      public int getKind() { return kind; }
      public Interval getInterval() { return interval; }
   }
   
   
   public interface OverlapListener {
      void onOverlap( Object a_owner, Object b_owner);
   }
   
   /**
    * Builds a start event at the left edge and an end event at the right edge for each region with
    * non-negative width and height; both events share one Interval over the box's y-range.
    */
   protected static EntryList createEvents( EntryList il) {
      EntryList el = new EntryList();
      for ( NodeIterator it = il.cursor(); it.isValid(); it.next()) {
         Region r = (Region) it.current();
         Rectangle2 bb = r.asRect();
         double h = bb.height;
         double w = bb.width;
         if ( !(h < 0) && !(w < 0)) {
            Interval q = new Interval( bb.y, bb.y + h, r);
            Event e0 = new Event( bb.x,     EventKind.START, q);
            Event e1 = new Event( bb.x + w, EventKind.END,   q);
            el.add( e0);
            el.add( e1);
         }
      }
      el.sort( new EventComparator());
      return el;
   }
   
   /**
    * Builds the same events as createEvents, then copies them into an array sorted by
    * EventComparator, which findOverlaps walks by index.
    */
   static Event[] sortedEvents( EntryList source ) {  
      EntryList el = new EntryList();
      for ( NodeIterator it = source.cursor(); it.isValid(); it.next()) {
         Region r = (Region) it.current();
         Rectangle2 bb = r.asRect();
         double h = bb.height;
         double w = bb.width;
         if ( !(h < 0) && !(w < 0)) {
            Interval q = new Interval( bb.y, bb.y + h, r);
            Event e0 = new Event( bb.x,     EventKind.START, q);
            Event e1 = new Event( bb.x + w, EventKind.END,   q);
            el.add( e0);
            el.add( e1);
         }
      }
      Event dat[] = new Event[ el.size()]; 
      el.toArray( dat);
      Arrays.sort( dat, new EventComparator());
      return dat;
   }
   
   /**
    * Implicit binary tree over [low, high] in heap order: bucket i has children 2i+1 and 2i+2.
    * With 15 buckets, indices 0 to 6 are internal and 7 to 14 are leaves; an internal bucket holds
    * the intervals that contain its midpoint.
    */
   static class IntervalTreeNode implements IntervalVisitor {
      final int internalCount;
      Node pending;
      EntryList[] buckets;      
      final double low, high, span;
      IntervalTreeNode( double low, double high, int depth) {
         this.buckets = new EntryList[ depth]; 
         for ( int i = 0; i < buckets.length; i++) {
            buckets[i] = new EntryList();
         }
         this.low = low;
         this.high = high;
         this.span = high - low + 1;
         // For 15 buckets this gives 7 internal nodes, so the largest child index reached, 2*6+2 =
         // 14, stays inside the array.
         this.internalCount = buckets.length/2;
      }
      public void insert( Interval q) {
         int i = 0;
         double l = low, h = high;
         // Descends while halving the range until the interval contains the midpoint or a leaf is
         // reached. With low 0, high 100 and q = [10, 20], midpoint 50 sends q to bucket 1, 25
         // sends it to bucket 3, and 12.5 lies inside it, so q stops in bucket 3.
         while ( i < internalCount) {
            double m = 0.5 * (h + l);
            if ( q.end < m) {
               i = (i << 1) + 1;
               h = m;
               continue;
            } else if ( q.start > m) {
               i = (i << 1) + 2;
               l = m;
               continue;
            } else break;
         }
         // reuse a node released by remove()
         if ( pending != null) {
            // Freed nodes form a stack linked through their values, with pending on top, so the
            // next node is saved before this value is overwritten with q.
            Node pendingSave = (Node) pending.getValue();
            pending.setValue( q);
            buckets[ i].addCell( pending);
            q.link = pending;
            pending = pendingSave;
         } else {
            q.link = buckets[ i].insert( q);
         }
      }
      
      
      /**
       * Repeats insert's descent; low, high and q's ends are final, so it reaches the bucket that
       * holds q.link.
       */
      public void remove( Interval q) {
         int i = 0;
         double l = low, h = high;
         while ( i < internalCount) {
            double m = 0.5 * (h + l);
            if ( q.end < m) {
               i = (i << 1) + 1;
               h = m;
               continue;
            } else if ( q.start > m) {
               i = (i << 1) + 2;
               l = m;
               continue;
            } else break;
         }
         buckets[i].removeCell( q.link);
         // The unlinked node is pushed onto the free stack for reuse, so an interval must be
         // removed only once after each insert.
         q.link.setValue( pending);
         pending = q.link;
      }
      
      void searchNode( Interval q, OverlapListener lis, int nodeindex, double lo, double hi) {
         double mid = 0.5 * (hi + lo);
         Object a = q.owner;
         if ( nodeindex < internalCount) {
           // Here q lies wholly below the midpoint: each bucket entry reaches the midpoint but may
           // fall short of q, so it is tested, and the right subtree holds only ranges starting
           // above the midpoint, so only the left child is searched.
           if ( q.end < mid) {
              for ( Node ne = buckets[ nodeindex].first(); ne != null; ne = ne.getNext()) {
                 Interval ee = (Interval) ne.getValue();
                 if ( ee.end >= q.start && ee.start <= q.end) lis.onOverlap( a, ee.owner);
              }
              searchNode( q, lis, (nodeindex << 1) + 1, lo, mid);
           } else if ( q.start > mid) {
               for ( Node ne = buckets[ nodeindex].first(); ne != null; ne = ne.getNext()) {
                  Interval ee = (Interval) ne.getValue();
                  if ( ee.end >= q.start && ee.start <= q.end) lis.onOverlap( a, ee.owner);
               }
               searchNode( q, lis, (nodeindex << 1) + 2, mid, hi);
           } else {
              // Both q and every interval in this bucket contain the midpoint, so each overlaps
              // without a test, and both children must be searched.
              for ( Node ne = buckets[ nodeindex].first(); ne != null; ne = ne.getNext()) {
                 Interval ee = (Interval) ne.getValue();
                 lis.onOverlap( a, ee.owner);
              }
              searchNode( q, lis, (nodeindex << 1) + 1, lo, mid);
              searchNode( q, lis, (nodeindex << 1) + 2, mid, hi);
           }
         } else {
            // Leaf entries met no midpoint on the way down, so each is tested directly.
            for ( Node ne = buckets[ nodeindex].first(); ne != null; ne = ne.getNext()) {
               Interval ee = (Interval) ne.getValue();
               if ( ee.end >= q.start && ee.start <= q.end) lis.onOverlap( a, ee.owner);
            }   
         }
      }
      
      public void report( Interval q, OverlapListener lis) {
         searchNode( q, lis, 0, low, high);
      }
   }
   
   static final int TREE_DEPTH = 15;
   
   public static int count = 0;
   public static void findOverlaps(  EntryList il, OverlapListener lis) { 
      Event evt[] = sortedEvents( il);
      new Timer();
      IntervalVisitor tr;
      
      // The tree range runs from the lowest top to the highest bottom among regions with
      // non-negative height, which covers every inserted interval.
      double tyMin = Double.MAX_VALUE;
      double tyMax = -Double.MAX_VALUE;
      for ( Node n = il.first(); n != null; n = n.getNext()) {
         Rectangle2 bb = ((Region) n.getValue()).asRect();
         if ( bb.height >= 0) {
            tyMin = Math.min( tyMin, bb.y); 
            tyMax = Math.max( tyMax, bb.y + bb.height);
         }
      }
      tr = new IntervalTreeNode( tyMin, tyMax, TREE_DEPTH);
      new Timer();
      for ( int i = 0; i < evt.length; i++) {
         Event ev = evt[ i];
         switch ( ev.kind) {
            case EventKind.START:
               // Querying before inserting keeps an interval from being reported against itself,
               // and each pair is reported once, when its later start is handled.
               tr.report( ev.interval, lis);
               tr.insert( ev.interval);
               break;
            case EventKind.END:
               tr.remove( ev.interval);
               break;   
         }
      }
   } 
}
