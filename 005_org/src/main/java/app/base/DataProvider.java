package app.base;

/** A data provider (see DataMap2). */
public interface DataProvider extends DataMap2 {
}
