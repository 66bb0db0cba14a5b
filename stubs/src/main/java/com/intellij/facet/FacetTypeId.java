// Stand-in for the host's com.intellij.facet.FacetTypeId.
package com.intellij.facet;

/** Stand-in for com.intellij.facet.FacetTypeId: the key of a facet type. */
public class FacetTypeId<F> {
  private final String myDebugName;

  public FacetTypeId() {
    this("");
  }

  public FacetTypeId(String debugName) {
    myDebugName = debugName;
  }

  @Override
  public String toString() {
    return myDebugName;
  }
}
