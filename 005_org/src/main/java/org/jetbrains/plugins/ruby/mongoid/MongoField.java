package org.jetbrains.plugins.ruby.mongoid;

import org.jetbrains.annotations.Nullable;

/** A field a Mongoid document declares with {@code field :name, :type => Type}. */
public class MongoField {
  private final String myName;
  private final String myDataType;

  public MongoField(String name, @Nullable String dataType) {
    myName = name;
    myDataType = dataType;
  }

  public String getName() {
    return myName;
  }

  /** The text of the :type option, or null when the field gives none. */
  @Nullable
  public String getDataType() {
    return myDataType;
  }
}
