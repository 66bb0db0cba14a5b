/*
 * Wraps a DatabaseProcedureInfo as a database PSI element under a group element, passing name,
 * schema, catalog, package and remarks straight through from the info. Prototypes are turned once,
 * on first request, into SimplePrototype objects whose parameters become DbParameterElementImpl
 * elements parented to this one. getType derives PROCEDURE or FUNCTION from those prototypes.
 * getDocumentation builds HTML for the popup and, when the database can be reached and its dialect
 * supports it, schedules a second version that adds the loaded definition.
 */
package com.intellij.persistence.database.psi;

import com.intellij.openapi.editor.SyntaxHighlighterColors;
import com.intellij.openapi.util.AtomicNotNullLazyValue;
import com.intellij.openapi.util.Getter;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseParameterInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo.Prototype;
import com.intellij.persistence.database.DatabaseProcedureInfo.SimplePrototype;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public class DbProcedureElementImpl extends DbElementImpl implements DbProcedureElement {
  private final DbGroupElement myParent;
  private final DatabaseProcedureInfo myInfo;
  /**
   * Cached after the first compute, so repeated calls return the same parameter elements rather
   * than fresh wrappers.
   */
  private final AtomicNotNullLazyValue<List<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>>> myPrototypes;
  /**
   * Null until getType first runs; then holds the derived kind.
   */
  private DbElementType myType;

  protected DbProcedureElementImpl(DbGroupElement parent, DatabaseProcedureInfo info) {
    super(parent.getContainingFile());
    myParent = parent;
    myInfo = info;
    myPrototypes =
    new AtomicNotNullLazyValue<List<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>>>() {
      @Override
      @NotNull
      protected List<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>> compute() {
        // The empty and single-prototype branches skip the mapping call, but all three branches
        // yield one wrapped prototype per source prototype, in the same order.
        final List<? extends Prototype> prototypes = myInfo.getPrototypes();
        //noinspection ConstantConditions
        return prototypes.isEmpty() ?
               Collections.<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>>emptyList() :
               prototypes.size() == 1 ?
               Collections.singletonList(wrapPrototype(prototypes.get(0))) :
               ContainerUtil.map(prototypes,
                   new Function<Prototype, SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>>() {
                     public SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl> fun(
                             Prototype prototype) {
                       return wrapPrototype(prototype);
                     }
                   });
      }
    };
  }

  public DatabaseProcedureInfo getDelegate() {
    return myInfo;
  }

  public String getPackage() {
    return myInfo.getPackage();
  }

  @NotNull
  public List<SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl>> getPrototypes() {
    // Validity is checked on every call, even after the list has been cached.
    checkValid();
    //noinspection ConstantConditions
    return myPrototypes.getValue();
  }

  public String getRemarks() {
    return myInfo.getRemarks();
  }

  /**
   * Each call creates new DbParameterElementImpl objects with this element as parent, so it is
   * only reached through myPrototypes to keep element identity stable.
   */
  private SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl> wrapPrototype(Prototype prototype) {
    return SimplePrototype.create(prototype.getReturnType(),
                  ContainerUtil.map2List(prototype.getParameters(), new Function<DatabaseParameterInfo, DbParameterElementImpl>() {
                    public DbParameterElementImpl fun(DatabaseParameterInfo info) {
                      return new DbParameterElementImpl(DbProcedureElementImpl.this, info);
                    }
                  }));
  }

  /**
   * Appends to the base documentation: the remarks as an SQL line comment when non-empty, then
   * this element rendered inside a pre block.
   */
  public StringBuilder getDocumentation() {
    final StringBuilder sb = super.getDocumentation();
    final DdlBuilder.Colored colored = createDocBuilder(sb);
    final String remarks = getRemarks();
    if (StringUtil.isNotEmpty(remarks)) {
      //noinspection ConstantConditions
      colored.plain("<br>").plain("-- " + remarks, SyntaxHighlighterColors.LINE_COMMENT);
    }
    sb.append("<br><code><pre>");
    colored.element(this);
    sb.append("</pre></code><br>");

    if (DbImplUtil.canConnectTo(this) && DbImplUtil.getDatabaseDialect(this).supportsProcedureDefinition()) {
      // The snapshot is taken before the "Connecting" placeholder is appended, so the updated text
      // is built without the placeholder.
      final String prefix = sb.toString();
      sb.append("<br><b>Connecting to database...</b>");
      updateDocPopup(this, new Getter<String>() {
        public String get() {
          return getUpdatedDocumentation(prefix);
        }
      });
    }

    return sb;
  }

  /**
   * Starts from the captured prefix and loads the definition into a separate builder before
   * converting it to HTML; any exception is rendered into the same text instead of propagating to
   * the popup.
   */
  private String getUpdatedDocumentation(String prefix) {
    final StringBuilder sb = new StringBuilder(prefix);
    sb.append("<br>");
    try {
      sb.append("<b>Definition:</b><br><code><pre>");
      StringBuilder builder = new StringBuilder();
      DbImplUtil.tryLoadProcedureDefinition(this, builder);
      //noinspection ConstantConditions
      sb.append(DbImplUtil.sql2Html(getProject(), DbImplUtil.getSqlDialect(this), builder));
      sb.append("</pre></code>");
    }
    catch (Exception e) {
      DbImplUtil.exceptionToHtml(e, "Unable to load " + getType().getName() + " definition", sb);
    }
    return sb.toString();
  }

  public String getSchema() {
    return myInfo.getSchema();
  }

  public String getCatalog() {
    return myInfo.getCatalog();
  }

  @NotNull
  public DbElementType getType() {
    // Starts as PROCEDURE and becomes FUNCTION if any prototype has a return type; for example,
    // prototypes (no return, [a]) and (INT, []) give FUNCTION, while no prototypes at all give
    // PROCEDURE.
    if (myType == null) {
      myType = DbElementType.PROCEDURE;
      for (SimplePrototype<DatabaseTypedElementInfo, DbParameterElementImpl> prototype : getPrototypes()) {
        if (prototype.getReturnType() != null) {
          myType = DbElementType.FUNCTION;
        }
      }
    }
    //noinspection ConstantConditions
    return myType;
  }

  public DbGroupElement getDbParent() {
    return myParent;
  }

  /**
   * Parameters are not listed as children; they are reached through getPrototypes.
   */
  @NotNull
  public List<? extends DbElement> getDbChildren() {
    //noinspection ConstantConditions
    return Collections.emptyList();
  }

  public String getName() {
    return myInfo.getName();
  }

  public int getWeight() {
    return super.getWeight() + 100;
  }

  @Override
  public Icon getIcon() {
    return DatabaseIcons.Func;
  }
}
