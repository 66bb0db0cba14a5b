package app.graph;

import java.util.LinkedHashSet;

/** The segments of a patch's edge list, each once, in the order they were added. */
public class EdgeSet extends LinkedHashSet {
}
