/*
 * Synthetic column element that belongs to a create statement rather than to source text. The
 * sequence statement uses it for CURRVAL and NEXTVAL. Instances are made only through
 * createPseudocolumnLazy, which defers construction until a lazy value is first read. The owning
 * statement serves as parent and navigation target, the element always reports itself as a column,
 * and renaming is refused. It acts as its own name element and name identifier.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlNameElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.IncorrectOperationException;

import icons.DatabaseIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Pseudocolumn extends RenameableFakePsiElement implements
		SqlDefinition, SqlNameElement {
	private final String myName;
	/**
	 * The owning create statement. It is also handed to the superclass, which anchors the fake
	 * element in the tree.
	 */
	private final SqlCreateStatement myQualifier;

	/**
	 * There is no source text of its own, so navigating to a pseudocolumn jumps to wherever its
	 * owning statement navigates.
	 */
	@NotNull
	@Override
	public PsiElement getNavigationElement() {
		return myQualifier.getNavigationElement();
	}

	/**
	 * Lazy factory, so a statement can declare its pseudocolumns as fields without building them
	 * until resolution first needs them.
	 */
	public static NotNullLazyValue<Pseudocolumn> createPseudocolumnLazy(
			@NotNull final SqlCreateStatement qualifier, @NotNull final String name) {
		return new NotNullLazyValue<Pseudocolumn>() {
			@NotNull
			@Override
			protected Pseudocolumn compute() {
				return new Pseudocolumn(qualifier, name);
			}
		};
	}

	/**
	 * Private, so callers must go through the lazy factory.
	 */
	private Pseudocolumn(@NotNull SqlCreateStatement qualifier,
			@NotNull String name) {
		super(qualifier);
		myQualifier = qualifier;
		myName = name;
	}

	@NotNull
	@Override
	public String getName() {
		return myName;
	}

	/**
	 * Reads through getDefinitionType, so this always gives the column type's name.
	 */
	public String getTypeName() {
		return getDefinitionType().getName();
	}

	public Icon getIcon() {
		return DatabaseIcons.Col;
	}

	/**
	 * Overridden so that tree walks from a pseudocolumn go up to the statement that declares it.
	 */
	@Override
	public PsiElement getParent() {
		return myQualifier;
	}

	/**
	 * Pseudocolumn names are fixed, so any rename attempt throws instead of changing the name.
	 */
	@Override
	public Pseudocolumn setName(@NotNull String newElementName)
			throws IncorrectOperationException {
		throw new IncorrectOperationException();
	}

	/**
	 * Every pseudocolumn is classified as a column, whatever its name.
	 */
	@NotNull
	@Override
	public DbElementType getDefinitionType() {
		return DbElementType.COLUMN;
	}

	@Override
	public void accept(SqlVisitor visitor) {
		visitor.visitSqlElement(this);
	}

	@Override
	public void acceptChildren(SqlVisitor visitor) {
		SqlImplUtil.acceptChildren(this, visitor);
	}

	/**
	 * The element is its own name element, so lookups of the name node land on the pseudocolumn
	 * itself.
	 */
	@Override
	public SqlNameElement getNameElement() {
		return this;
	}

	/**
	 * Goes through getNameElement, so this also returns the pseudocolumn itself.
	 */
	@Nullable
	public PsiElement getNameIdentifier() {
		return getNameElement();
	}
}
