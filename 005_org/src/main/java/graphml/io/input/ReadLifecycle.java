package graphml.io.input;

/** Written from its callers in this project: only the members that they use. */
public interface ReadLifecycle {
}
