package app.base;

/** A linked list of entries (see app.geom.EntryList). */
public class EntryList extends app.geom.EntryList {
}
