/*
 * Three independent flags, all false until set: node label translation, node label reservation and
 * edge label translation. Nothing here derives one flag from another, and there is no reserved
 * flag for edge labels.
 */
package layout;

/** The label translator used by default: says whether node and edge labels are translated or reserved. */
public class DefaultLabelTranslator extends LabelTranslator {
  private boolean myNodeLabelsTranslated, myNodeLabelsReserved, myEdgeLabelsTranslated;

  public boolean isNodeLabelsTranslated() { return myNodeLabelsTranslated; }
  public void setNodeLabelsTranslated(boolean value) { myNodeLabelsTranslated = value; }
  public boolean isNodeLabelsReserved() { return myNodeLabelsReserved; }
  public void setNodeLabelsReserved(boolean value) { myNodeLabelsReserved = value; }
  public boolean isEdgeLabelsTranslated() { return myEdgeLabelsTranslated; }
  public void setEdgeLabelsTranslated(boolean value) { myEdgeLabelsTranslated = value; }
}
