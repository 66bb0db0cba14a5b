package graphml.io.output;

/** Written from its callers in this project: only the members that they use. */
public interface WriteListenerRegistry {
}
