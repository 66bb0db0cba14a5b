package app.geom;

/**
 *  A convenience class for modeling a LinkedList with a limited number of entries.
 */

public class LinkedChain
{
  /**
   * head is the current node and tail the end that trim refills; the chain counts as empty while
   * both are the same node.
   */
  private Node head, tail;
  private EntryList nodes = new EntryList();
  private int capacity = Integer.MAX_VALUE;
  public static boolean enabled;

  public LinkedChain() {
    reset();
  }

  /**
   * Set the maximum number of items in this collection and trim the collection to it.
   * @param newCap new max number of items
   */
  public void setCapacity( int newCap ) {
    capacity = newCap;
    trim( capacity );
  }

  /**
   * Get the maximum number of items in this collection.
   */
  public int getCapacity() {
    return capacity;
  }

  public boolean hasElements() {
    return head != tail;
  }

  /**
   * Erase the collection, keeping only the current value in a new node.
   */
  public void reset() {
    nodes.clear();
    // head still refers to the old node after clear, so its value moves into the new single node;
    // the first call carries null.
    head = nodes.addNode( head != null ? head.getValue() : null );
    tail = head;
  }

  /**
   * Return the current Item and step back to the previous node.
   */
  public Item next() {
    if( !hasElements() ) {
      return null;
    }
    Item curData = (Item) head.getValue();
    // next walks along prev links and peekNext along next links; both move head.
    head = head.getPrev();
    return curData;
  }

  /**
   * Does the linked list contain additional items.
   * @return true if another node exists.
   */
  public boolean hasNextNode() {
    return head.getNext() != null;
  }

  /**
   * If there is another element wrapped in a node, return it and make it the current node.
   * @return next item
   */
  public Item peekNext() {
    if( !hasNextNode() ) {
      return null;
    }
    head = head.getNext();
    return (Item) head.getValue();
  }

   /**
   * @return the current node value
   */
  public Object current() {
    return head.getValue();
  }

  /**
   * Determine whether the Item argument is the current referenced node, does not search for items
   * @return if the current item is the argument
   */
  public boolean contains( Object item ) {
    return head.getValue() == item;
  }

  /**
   * Remove the nodes from the first one up to the current node, store the item at the current node
   * and move on to the next node.
   */
  public void remove( Item seek ) {
    // Drops nodes from the front along prev links and stops at head, so the current node survives.
    for( Node searchNode = nodes.first(); searchNode != head; searchNode = searchNode.getPrev() ) {
      nodes.removeNode( searchNode );
    }
    nodes.applyTo( seek, head );
    head = head.getNext();
    // trim what wasn't removed
    trim( capacity );
  }

  /**
   * Remove nodes starting from the first one until the argument or the tail is reached.
   * Removing the current node resets the collection.
   * @param compareTo
   */
  public void removeMatching( Item compareTo ) {
    // A match stops the loop before it is removed; tail is never removed.
    for( Node searchNode = nodes.first(); searchNode != tail; searchNode = searchNode.getPrev() ){
      if( searchNode.getValue() == compareTo ) {
        return;
      }
      nodes.removeNode( searchNode );
      if( searchNode == head ) {
        reset();
        return;
      }
    }
  }

  /**
   * Remove nodes until no more than maxSize + 1 remain. A size of zero or less resets the collection.
   * @param maxSize
   */
  private void trim( int maxSize ) {
    if( maxSize <= 0 ) {
      reset();
      return;
    }
    // drop the nodes behind the last one, moving their value to the tail
    while( nodes.size() - 1 > maxSize ) {
      Node searchNode = nodes.last().getNext();
      // Once the current node is dropped, tail takes the removed value and becomes current.
      if( searchNode == head ) {
        tail.setValue( nodes.removeNode( nodes.last().getNext() ) );
        head = tail;
        break;
      }
      tail.setValue( nodes.removeNode( nodes.last().getNext() ) );
    }
    // then drop nodes from the front until the current node is reached
    while( nodes.size() - 1 > maxSize ) {
      Node searchNode = nodes.first();
      if( searchNode == head ) {
        reset();
        return;
      }
      nodes.removeNode( searchNode );
    }
  }
}
