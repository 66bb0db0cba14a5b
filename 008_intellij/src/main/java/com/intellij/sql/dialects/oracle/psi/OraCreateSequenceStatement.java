/*
 * Create-sequence statement that exposes the CURRVAL and NEXTVAL pseudocolumns to name resolution.
 * Both pseudocolumns are built lazily on first use and are owned by this statement.
 */
package com.intellij.sql.dialects.oracle.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class OraCreateSequenceStatement extends SqlCreateSequenceStatementImpl {
	/**
	 * Each statement instance keeps its own lazy CURRVAL element, so repeated resolves get the
	 * same object.
	 */
	private final NotNullLazyValue<Pseudocolumn> myCurrval = Pseudocolumn
			.createPseudocolumnLazy(this, "CURRVAL");
	private final NotNullLazyValue<Pseudocolumn> myNextval = Pseudocolumn
			.createPseudocolumnLazy(this, "NEXTVAL");

	public OraCreateSequenceStatement(@NotNull ASTNode node) {
		super(node);
	}

	public OraCreateSequenceStatement(SqlNamedElementStub<?> stub) {
		super(stub);
	}

	/**
	 * Only the two pseudocolumns are offered to the processor. Declarations from the superclass
	 * are not passed on.
	 */
	@Override
	public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
			@NotNull ResolveState state, PsiElement lastParent,
			@NotNull PsiElement place) {
		// CURRVAL is offered first. If the processor stops there by returning false, NEXTVAL is
		// never offered and false is returned.
		return processor.execute(myCurrval.getValue(), state) && processor.execute(myNextval.getValue(), state);
	}
}
