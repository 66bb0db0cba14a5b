// Stand-in for the host's com.intellij.facet.FacetType.
package com.intellij.facet;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for com.intellij.facet.FacetType: a kind of facet, which makes the facets and their default settings. */
public class FacetType<F, C> {
  private static final Map<Class<?>, FacetType<?, ?>> ourInstances = new HashMap<Class<?>, FacetType<?, ?>>();

  private final FacetTypeId<F> myId;
  private final String myStringId;
  private final String myPresentableName;
  private final FacetTypeId myUnderlyingFacetType;

  public FacetType() {
    this(null, null, null, null);
  }

  public FacetType(FacetTypeId<F> id, String stringId, String presentableName, FacetTypeId underlyingFacetType) {
    myId = id;
    myStringId = stringId;
    myPresentableName = presentableName;
    myUnderlyingFacetType = underlyingFacetType;
  }

  /** The one facet type of the class: made (through its no-argument constructor, private or not) when first asked for. */
  @SuppressWarnings("unchecked")
  public static synchronized <T extends FacetType> T findInstance(Class<T> aClass) {
    // Made by reflection and cached here; the IDE looks the type up among registered extensions.
    FacetType<?, ?> instance = ourInstances.get(aClass);
    if (instance == null) {
      try {
        java.lang.reflect.Constructor<T> constructor = aClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        instance = constructor.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot make facet type " + aClass.getName(), e);
      }
      ourInstances.put(aClass, instance);
    }
    return (T)instance;
  }

  public FacetTypeId<F> getId() { return myId; }
  public String getStringId() { return myStringId; }
  public String getPresentableName() { return myPresentableName; }
  public String getDefaultFacetName() { return myPresentableName; }

  /**
   * Null or false unless overridden; in the IDE these three are abstract.
   */
  public C createDefaultConfiguration() { return null; }
  public F createFacet(Module module, String name, C configuration, Facet underlyingFacet) { return null; }
  public boolean isSuitableModuleType(ModuleType moduleType) { return false; }
}
