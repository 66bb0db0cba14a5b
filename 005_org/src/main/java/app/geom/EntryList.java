/*
 * Keeps head, tail and a size count that every linking method updates, so size() and isEmpty()
 * take constant time but stay correct only while cells are linked and unlinked through this list.
 * All of insert, add, append and enqueue append through addNode, and push is the only way to put a
 * value at the front. removeCell, removeNode and applyTo expect a cell that is in this list, and
 * they cast their Object argument to Node.
 */
package app.geom;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A doubly linked list of Node cells. Used as list, queue (enqueue/append at the back, pop at the
 * front) and stack (push and pop at the front); cells can be taken out and put back (removeCell,
 * addCell) so callers can hold on to them.
 */
public class EntryList {
  private Node head, tail;
  private int size;

  public void clear() {
    head = tail = null;
    size = 0;
  }

  public int size() { return size; }

  public boolean isEmpty() { return size == 0; }

  public Node first() { return head; }

  public Node last() { return tail; }

  /** Appends a new cell holding the value and returns the cell. */
  public Node addNode(Object value) {
    Node cell = new Node(value);
    addCell(cell);
    return cell;
  }

  public Node insert(Object value) { return addNode(value); }

  public void add(Object value) { addNode(value); }

  public void append(Object value) { addNode(value); }

  public void enqueue(Object value) { addNode(value); }

  /** Puts the value in front of the first cell. */
  public void push(Object value) {
    Node cell = new Node(value);
    cell.next = head;
    // On an empty list the new cell is also the tail.
    if (head != null) head.prev = cell; else tail = cell;
    head = cell;
    size++;
  }

  /** Takes the first cell out and returns its value. */
  public Object pop() {
    // On an empty list the head is null and removeCell throws NullPointerException, so check
    // isEmpty before popping.
    Node cell = head;
    removeCell(cell);
    return cell.value;
  }

  /** Links a cell that belongs to no list at the back. */
  public void addCell(Object o) {
    Node cell = (Node) o;
    cell.prev = tail;
    // Clearing next keeps a reused cell from bringing its old successors along with it.
    cell.next = null;
    if (tail != null) tail.next = cell; else head = cell;
    tail = cell;
    size++;
  }

  /** Inserts a new cell holding the value right after the given cell. */
  public void applyTo(Item value, Object after) {
    Node ref = (Node) after;
    Node cell = new Node(value);
    cell.prev = ref;
    cell.next = ref.next;
    // Inserting after the tail makes the new cell the tail.
    if (ref.next != null) ref.next.prev = cell; else tail = cell;
    ref.next = cell;
    size++;
  }

  /** Unlinks the cell and returns it. */
  public Node removeCell(Object o) {
    Node cell = (Node) o;
    if (cell.prev != null) cell.prev.next = cell.next; else head = cell.next;
    if (cell.next != null) cell.next.prev = cell.prev; else tail = cell.prev;
    // Clearing both links lets the cell go back in through addCell without stale pointers.
    cell.prev = cell.next = null;
    size--;
    return cell;
  }

  /** Unlinks the cell and returns its value. */
  public Object removeNode(Object cell) {
    return removeCell(cell).value;
  }

  /** Removes the first cell holding the value; false if there is none. */
  public boolean remove(Object value) {
    for (Node cell = head; cell != null; cell = cell.next) {
      // Matches by equals, with null matching a null value, and removes only the first matching
      // cell.
      if (value == null ? cell.value == null : value.equals(cell.value)) {
        removeCell(cell);
        return true;
      }
    }
    return false;
  }

  /**
   * Each call builds a new NodeIterator from the current head; iterator, nodeIterator and h all
   * delegate here.
   */
  public NodeIterator cursor() { return new NodeIterator(head); }

  public NodeIterator iterator() { return cursor(); }

  public NodeIterator nodeIterator() { return cursor(); }

  public NodeIterator h() { return cursor(); }

  public void reverse() {
    // The loop moves through prev because the body has already swapped the links, so prev now
    // holds the old next. For A, B, C it visits A, then B, then C, and C's swapped prev is null,
    // which ends the loop; head then becomes C and tail becomes A.
    for (Node cell = head; cell != null; cell = cell.prev) {
      Node next = cell.next;
      cell.next = cell.prev;
      cell.prev = next;
    }
    Node oldHead = head;
    head = tail;
    tail = oldHead;
  }

  /** Sorts the values; the cells stay where they are. */
  public void sort(Comparator comparator) {
    // Only values move: a cell that a caller holds keeps its place but may now hold another value.
    // For 3, 1, 2, the first cell ends up holding 1.
    List values = new ArrayList(size);
    for (Node cell = head; cell != null; cell = cell.next) values.add(cell.value);
    values.sort(comparator);
    int i = 0;
    for (Node cell = head; cell != null; cell = cell.next) cell.value = values.get(i++);
  }

  /**
   * target needs at least size() slots or this throws ArrayIndexOutOfBoundsException; any slots
   * beyond size() keep what they held.
   */
  public void toArray(Object[] target) {
    int i = 0;
    for (Node cell = head; cell != null; cell = cell.next) target[i++] = cell.value;
  }
}
