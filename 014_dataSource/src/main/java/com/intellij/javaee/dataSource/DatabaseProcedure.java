/*
 * Models a stored procedure of a data source: its qualified name (catalog, schema and an optional
 * package), a type code, remarks, and a list of prototypes. Each prototype pairs an optional
 * return parameter with an ordered parameter list. The prototypes live in a State object behind a
 * volatile field, so updateState can swap in a whole new set at once while readers keep the
 * snapshot they took. serialize writes a "procedure" element with one "prototype" child per
 * prototype, and deserialize rebuilds the same shape, creating parameters whose parent is this
 * procedure.
 */
package com.intellij.javaee.dataSource;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.util.SmartList;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.xmlpull.v1.XmlSerializer;

public class DatabaseProcedure implements DatabaseProcedureInfo{
  @NonNls static final String ELEMENT_NAME = "procedure";
  @NonNls static final String PROTO_ELEMENT_NAME = "prototype";
  private String myName;
  private String mySchema;
  private String myCatalog;
  private String myPackage;

  private int myType;
  private String myRemarks;

  private final DataSource myDataSource;
  /**
   * Starts empty; the full constructor and deserialize add prototypes to this instance, while
   * updateState replaces it.
   */
  private volatile State myState = new State();

  public DatabaseProcedure(DataSource dataSource) {
    myDataSource = dataSource;
  }

  public DatabaseProcedure(String name, String schema, String catalog, String aPackage,
                    int type,
                    DataSource dataSource) {
    myName = name;
    mySchema = schema;
    myCatalog = catalog;
    myPackage = aPackage;
    myType = type;
    myDataSource = dataSource;
  }

  public DatabaseProcedure(String name, String schema, String catalog, String aPackage,
                           int type,
                           DataSource dataSource, DatabaseParameter returnType, List<DatabaseParameter> parameters) {
    this(name, schema, catalog, aPackage, type, dataSource);
    // addPrototype stores a copy of the parameter list, so the caller may change its own list
    // afterwards.
    myState.addPrototype(returnType, parameters);
  }

  public void serialize(XmlSerializer serializer) throws IOException {
    serializer.startTag(null, ELEMENT_NAME);
    serializer.attribute(null, "name", StringUtil.notNullize(getName()));
    serializer.attribute(null, "schema", StringUtil.notNullize(getSchema()));
    serializer.attribute(null, "catalog", StringUtil.notNullize(getCatalog()));
    serializer.attribute(null, "type", String.valueOf(myType));
    // The package attribute is written only when non-empty, so an empty package reads back as
    // null.
    if (StringUtil.isNotEmpty(myPackage)) {
      serializer.attribute(null, "package", myPackage);
    }
    DataSource.serializeAttribute(serializer, "remarks", myRemarks, false);

    // Read once into a local, so one write never mixes prototypes from two states if updateState
    // runs meanwhile.
    State state = myState;
    for (SimplePrototype<DatabaseParameter, DatabaseParameter> p : state.prototypes) {
      serializer.startTag(null, PROTO_ELEMENT_NAME);
      // The "return" marker tells deserialize to take the first parameter child as the return
      // type; a prototype without a return type writes only its parameters.
      if (p.returnType != null) {
        serializer.attribute(null, "return", "true");
        p.returnType.serialize(serializer);
      }
      for (DatabaseParameter column : p.parameters) {
        column.serialize(serializer);
      }
      serializer.endTag(null, PROTO_ELEMENT_NAME);
    }
    serializer.endTag(null, ELEMENT_NAME);
  }

  void deserialize(HierarchicalStreamReader xmlReader) {
    // Returns without change unless the reader is on a "procedure" element; a missing type
    // attribute becomes 0.
    if (!ELEMENT_NAME.equals(xmlReader.getNodeName())) return;
    // One list is reused across prototypes; addPrototype copies it, so clearing it for the next
    // prototype does not alter a prototype already stored.
    List<DatabaseParameter> parameters = new ArrayList<DatabaseParameter>();
    myName = xmlReader.getAttribute("name");
    mySchema = xmlReader.getAttribute("schema");
    myCatalog = xmlReader.getAttribute("catalog");
    myType = StringUtil.parseInt(xmlReader.getAttribute("type"), 0);
    myPackage = xmlReader.getAttribute("package");
    myRemarks = DataSource.deserializeAttribute(xmlReader, "remarks");

    // Each moveDown is paired with a moveUp, including for children that are skipped, so the
    // reader ends back on the procedure element.
    while(xmlReader.hasMoreChildren()) {
      xmlReader.moveDown();
      String nodeName = xmlReader.getNodeName();
      if (PROTO_ELEMENT_NAME.equals(nodeName)) {
        DatabaseParameter returnType = null;
        parameters.clear();
        // the first parameter of a prototype marked with "return" is its return type
        boolean hasReturn = "true".equals(xmlReader.getAttribute("return"));
        while(xmlReader.hasMoreChildren()) {
          xmlReader.moveDown();
          if (DatabaseParameter.ELEMENT_NAME.equals(xmlReader.getNodeName())) {
            DatabaseParameter column = new DatabaseParameter(this);
            column.deserialize(xmlReader);
            // Example: a prototype marked as return with children a, b and c gives return type a
            // and parameters b and c; without the marker, all three are parameters.
            if (hasReturn) {
              returnType = column;
              hasReturn = false;
            } else {
              parameters.add(column);
            }
          }
          xmlReader.moveUp();
        }
        // Deserialized prototypes are appended to the current state, so reading into an object
        // that already has prototypes keeps the old ones as well.
        myState.addPrototype(returnType, parameters);
      }

      xmlReader.moveUp();
    }
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getSchema() {
    return mySchema;
  }

  @Override
  public String getPackage() {
    return myPackage;
  }

  @Override
  public String getCatalog() {
    return myCatalog;
  }

  public DataSource getDataSource() {
    return myDataSource;
  }

  public int getType() {
    return myType;
  }

  public void setType(final int type) {
    myType = type;
  }

  @Override
  public @NotNull List<? extends Prototype> getPrototypes() {
    // Returns the current state's list itself, not a copy, through a raw type that widens the
    // element type.
    final List prototypes = myState.prototypes;
    return prototypes;
  }

  @Override
  public String getRemarks() {
    return myRemarks;
  }

  public void setRemarks(final String remarks) {
    myRemarks = remarks;
  }

  @NonNls
  @Override
  public String toString() {
    // Gives, for example, Procedure::pkg.proc when there is a package, or Procedure::proc when
    // there is none.
    return new StringBuilder("Procedure::").append(myPackage != null ? myPackage + "." + myName : myName).toString();
  }

  void updateState(@NotNull State state) {
    myState = state;
  }

  static class State {
    /**
     * Prototypes in insertion order.
     */
    final List<SimplePrototype<DatabaseParameter, DatabaseParameter>> prototypes = new SmartList<SimplePrototype<DatabaseParameter, DatabaseParameter>>();

    void addPrototype(DatabaseParameter returnType, List<DatabaseParameter> parameters) {
      // Copies the parameters into an empty list, a singleton list or an array-backed list,
      // depending on the count. The stored list is therefore fixed-size and independent of the
      // argument.
      prototypes.add(SimplePrototype.create(returnType,
                                            parameters.size() == 0
                                            ? Collections.<DatabaseParameter>emptyList()
                                            : (parameters.size() == 1
                                               ? Collections.singletonList(parameters.get(0))
                                               : Arrays.asList(parameters.toArray(new DatabaseParameter[parameters.size()])))));
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final DatabaseProcedure data = (DatabaseProcedure)o;

    // Equality uses catalog, data source, name, schema and package, the same fields hashCode
    // combines. Type, remarks and prototypes are ignored, so overloads are distinguished only
    // inside the prototype list.
    if (myCatalog != null ? !myCatalog.equals(data.myCatalog) : data.myCatalog != null) return false;
    if (myDataSource != null ? !myDataSource.equals(data.myDataSource) : data.myDataSource != null) return false;
    if (myName != null ? !myName.equals(data.myName) : data.myName != null) return false;
    if (mySchema != null ? !mySchema.equals(data.mySchema) : data.mySchema != null) return false;
    if (myPackage != null ? !myPackage.equals(data.myPackage) : data.myPackage != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = myName != null ? myName.hashCode() : 0;
    result = 31 * result + (myPackage != null ? myPackage.hashCode() : 0);
    result = 31 * result + (mySchema != null ? mySchema.hashCode() : 0);
    result = 31 * result + (myCatalog != null ? myCatalog.hashCode() : 0);
    result = 31 * result + (myDataSource != null ? myDataSource.hashCode() : 0);
    return result;
  }
}
