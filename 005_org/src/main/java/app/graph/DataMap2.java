package app.graph;

/** A map from graph elements to values (see app.base.EdgeMap). */
public class DataMap2 extends app.geom.DataMap {
}
