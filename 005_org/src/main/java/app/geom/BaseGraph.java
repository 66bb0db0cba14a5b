package app.geom;

/** A graph (see app.layout.LayoutGraph). */
public class BaseGraph extends app.graph.BaseGraph {
}
