package com.intellij.diagram;

/** A provider with the defaults of {@link DiagramProvider}; subclasses give the id, managers and model. */
public abstract class BaseDiagramProvider<T> extends DiagramProvider<T> {
}
