// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

/** Written from its callers in this project: only the members that they use. */
public class Handlers {
  public interface Painter {
  }
  public interface Overlayer {
  }
  public interface StyleProvider {
  }
  public interface HitTester {
  }
}
