package com.intellij.javaee.dataSource;

/** A running application server whose data sources can be imported; none are known to the local data sources. */
public interface ServerInstance {
}
