package app.base;

/** A map from the nodes of a graph to values. */
public class NodeMap extends EdgeMap {
}
