package app.geom;

/** A map from graph elements to values (see app.base.EdgeMap). */
public class DataMap extends DataMap2 {
}
