// Generated from this project's calls; remove this line before editing by hand.
package a.e.b.writer;

/** Written from its callers in this project: only the members that they use. */
public class WriterContextImpl extends ValueWriteContext {
  public WriterContextImpl() {}
  public WriterContextImpl(ValueWriteContext p0) {}
  /**
   * The value is typed Object, so at compile time nothing ties it to its Class key, and get can
   * hand it back as any type.
   */
  public void put(Class p0, Object p1) { }
}
