package app.graph;

/** A layout graph (see app.layout.Graph). */
public class Graph extends app.layout.Graph {
}
