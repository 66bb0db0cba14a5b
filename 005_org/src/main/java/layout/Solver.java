// Generated from this project's calls; remove this line before editing by hand.
package layout;

/** Written from its callers in this project: only the members that they use. */
public class Solver {
  public <R> R firstPart() { return null; }
  public <R> R thirdPart() { return null; }
  public <R> R secondPart() { return null; }
  public void addPart(Object p0) { }
  public static class Source {
  }
  public static class LabelLayout {
    public static final Object modeFlag = null;
    public void setAllowOverlap(boolean p0) { }
    public void setSpacing(int p0) { }
    public void setMargin(int p0) { }
  }
  public static class Filter2 {
    public <R> R settings() { return null; }
  }
  public static class Damper {
    public void setFactor(double p0) { }
  }
  public static class Resizer {
    public <R> R settings() { return null; }
  }
}
