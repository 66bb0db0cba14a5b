// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class CustomEdgePath extends EdgePath {
  /**
   * All three setters drop their arguments, so user data and configuration set here cannot be read
   * back.
   */
  public void setUserData(Object p0) { }
  public void setConfiguration(String p0) { }
  public void putUserData(String p0, Object p1) { }
}
