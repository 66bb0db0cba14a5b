package app.geom;

/** The map that a layout graph creates; it is each of the map types the layouts use. */
public class EdgeSelection extends app.graph.DataMap2 {
}
