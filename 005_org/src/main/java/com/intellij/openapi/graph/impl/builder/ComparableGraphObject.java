/*
 * Gives graph builder objects value equality from a non-null string key, their exact runtime class
 * and an optional array of equality objects. Both equals and hashCode consult
 * ComparableObjectCheck only when that array is non-empty.
 */
package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.util.Comparing;
import com.intellij.util.ui.update.ComparableObject;
import com.intellij.util.ui.update.ComparableObjectCheck;

import org.jetbrains.annotations.NotNull;

abstract class ComparableGraphObject implements ComparableObject {
    private final Object[] equalityObjects;
    private final String key;

    public ComparableGraphObject(@NotNull String key, Object... equalityObjects) {
        if (key == null) {
            throw new IllegalArgumentException("Argument 0 for @NotNull parameter of com/intellij/openapi/graph/impl/builder/ComparableGraphObject.<init> must not be null");
        }

        this.equalityObjects = equalityObjects;
        this.key = key;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing exact classes keeps instances of different subclasses unequal even when their
        // keys and objects match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ComparableGraphObject compared = (ComparableGraphObject) obj;
        // An empty array on this side requires an empty array on the other side, so key and class
        // alone decide.
        return Comparing.equal(key, compared.key) &&
                (equalityObjects.length == 0 ? compared.equalityObjects.length == 0 : ComparableObjectCheck.equals(this, compared));
    }


    public int hashCode() {
        // Instances with no equality objects get a hash from only key and class, matching the
        // shortcut in equals.
        return 31 * (key.hashCode() + getClass().hashCode() * 239) + (equalityObjects.length > 0 ? ComparableObjectCheck.hashCode(this, key.hashCode()) : 0);
    }

    @NotNull
    public Object[] getEqualityObjects() {
        final Object[] equalityObjects1 = equalityObjects;
        if (equalityObjects1 == null) {
            throw new IllegalStateException("@NotNull method com/intellij/openapi/graph/impl/builder/ComparableGraphObject.getEqualityObjects must not return null");
        }
        return equalityObjects1;
    }
}
