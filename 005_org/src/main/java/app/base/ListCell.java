/*
 * A one-way link cell: its value is final, and only its next pointer changes, and only from within
 * this package.
 */
package app.base;

/** A cell of an EdgeList: its edge and the next cell. */
public class ListCell {
  final Object myInfo;
  ListCell myNext;

  ListCell(Object info) { myInfo = info; }

  public ListCell succ() { return myNext; }
  public Object getInfo() { return myInfo; }
}
