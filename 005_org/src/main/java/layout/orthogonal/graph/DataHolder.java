/*
 * One changeable slot for each node; the value is null until setValue is called.
 */
package layout.orthogonal.graph;

/** The per-node holder of a NodeDataWrapperMap: one changeable value. */
public class DataHolder {
  private Object value;

  public Object getValue() { return value; }

  public void setValue(Object value) { this.value = value; }
}
