// Generated from this project's calls; remove this line before editing by hand.
package layout;

import app.layout.Graph;

/** Written from its callers in this project: only the members that they use. */
public class AbstractLayouter {
  public void setPreprocessingEnabled(boolean p0) { }
  public void setPostprocessingEnabled(boolean p0) { }
  public <R> R getLabelTranslator() { return null; }
  public void setLabelingEnabled(boolean p0) { }
  public <R> R getLayoutStage() { return null; }
  public void setLabelTranslator(LabelTranslator p0) { }
  public void doLayout(Graph p0) { }
}
