/*
 * Builds an instance of a class reflectively through a constructor chosen by its parameter types,
 * for use as a lazily computed value. Subclasses supply the class, the arguments and, optionally,
 * explicit parameter types.
 */
package org.jetbrains.plugins.ruby.rails.actions;

import com.intellij.openapi.util.NotNullLazyValue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

abstract public class LazyInstance<T> extends NotNullLazyValue<T>  {

    @Nullable
    protected abstract Object[] getCostructorParams();

    @Nullable
    protected Class[] getCostructorClasses() {
        return null;
    }

    protected abstract Class<T> getInstanceClass() throws ClassNotFoundException;

    @NotNull
    protected final T compute() {
        Object[] params = getCostructorParams();
        Class[] types = getCostructorClasses();
        Class[] costructorParamTypes = null;
        if (params != null) {
            // When no explicit types are given, every argument must be non-null, since its class
            // is read from the object itself.
            costructorParamTypes = new Class[params.length];
            for (int i = 0; i < params.length; i++) {
                costructorParamTypes[i] = types == null ? params[i].getClass() : types[i];
            }
        }

        try {
            final Class<T> clazz = getInstanceClass();
            // getConstructor only finds public constructors.
            final Constructor<T> ctor = params != null ? clazz.getConstructor(costructorParamTypes) : clazz.getConstructor();
            ctor.setAccessible(true);
            T instance = params != null ? ctor.newInstance(params) : clazz.newInstance();
            return instance;
        } catch (InstantiationException e) {
            // Every checked reflection failure, including an exception thrown inside the
            // constructor, is rethrown unchecked.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
