package org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.stubs.IndexSink;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.plugins.ruby.ruby.codeInsight.references.AttrFieldReference;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.Type;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.PsiElementSymbol;
import org.jetbrains.plugins.ruby.ruby.codeInsight.symbols.structure.Symbol;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RFieldHolder;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubySymbolNameIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.indexes.RubyTopLevelIndex;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.RStubElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.stubs.calls.RCallStub;

/**
 * Models attr-style calls, which define reader and/or writer accessors for each argument. The
 * flags and Types set at construction or by the with methods drive processArgument, which emits a
 * symbol per accessor. They also drive indexStub, which records the same accessor names in the
 * symbol-name and top-level indexes. Writers carry the argument name plus "=".
 */
public class RubyAttrCallType extends RubyEvalCallType {
    private boolean readAccessor;
    private boolean writeAccessor;
    /**
     * These default Types apply unless withReadAccessor or withWriteAccessor replaces them.
     */
    private Type readType = Type.FIELD_READER;
    private Type writeType = Type.FIELD_WRITER;

    public RubyAttrCallType(@NonNls String name, boolean readAccessor, boolean writeAccessor) {
        super(name, true);
        this.readAccessor = readAccessor;
        this.writeAccessor = writeAccessor;
        withSkipHashArguments();
    }

    public boolean hasReadAccessor() {
        return readAccessor;
    }

    public boolean hasWriteAccessor() {
        return writeAccessor;
    }

    /**
     * Returns the argument unchanged, so indexStub records only one name per accessor unless this
     * mapping yields a different string.
     */
    public String getFieldName(String value) {
        return value;
    }

    /**
     * Turns the reader on as well as setting its Type. It returns this so the call can be chained
     * after the constructor.
     */
    public RubyAttrCallType withReadAccessor(Type readType) {
        this.readAccessor = true;
        this.readType = readType;
        return this;
    }

    public RubyAttrCallType withWriteAccessor(Type writeType) {
        this.writeAccessor = true;
        this.writeType = writeType;
        return this;
    }

    @Override
    public Collection<? extends PsiReference> createReferences(RCall call, List<RPsiElement> arguments) {
        List<AttrFieldReference> result = new ArrayList<AttrFieldReference>();
        // The assert requires the call to sit inside an RFieldHolder. Every argument then gets a
        // field reference resolved against that same holder.
        final RFieldHolder scope = PsiTreeUtil.getParentOfType(call, RFieldHolder.class);
        assert scope != null;
        for (RPsiElement psiElement : arguments) {
            result.add(new AttrFieldReference(call, psiElement, scope));
        }
        return result;
    }


    @Override
    protected boolean processArgument(Symbol fileSymbol, RCall call, Processor<Symbol> processor, String value) {
        final PsiElement callElement = call.getCallElement();
        if (hasReadAccessor()) {
            if (!processor.process(new PsiElementSymbol(callElement, value, readType, fileSymbol))) {
                return false;
            }
        }
        if (hasWriteAccessor()) {
            if (!processor.process(new PsiElementSymbol(callElement, value + "=", writeType, fileSymbol))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void indexStub(RCallStub stub, final IndexSink sink) {
        // Works from the stub's evaluated argument strings, so it runs at indexing time without
        // the PSI tree.
        for (String value : stub.getEvaluatedArguments()) {
            String to = getFieldName(value);

            if (hasReadAccessor()) {
                // Add field name
                RubyTopLevelIndex.sinkIfNecessary((RStubElement) stub, value, sink);
                sink.occurrence(RubySymbolNameIndex.KEY, value);
                // Records the mapped field name as well, but only when it differs from the raw
                // argument, to avoid a duplicate occurrence.
                if (!value.equals(to)) {
                    sink.occurrence(RubySymbolNameIndex.KEY, to);
                    RubyTopLevelIndex.sinkIfNecessary((RStubElement) stub, to, sink);
                }
            }

            // Add Field "="
            if (hasWriteAccessor()) {
                // A writer is indexed as the name plus "=", for example "x=", matching the symbol
                // emitted by processArgument.
                sink.occurrence(RubySymbolNameIndex.KEY, value + "=");
                RubyTopLevelIndex.sinkIfNecessary((RStubElement) stub, value + "=", sink);
                if (!value.equals(to)) {
                    sink.occurrence(RubySymbolNameIndex.KEY, to + "=");
                    RubyTopLevelIndex.sinkIfNecessary((RStubElement) stub, to + "=", sink);
                }
            }
        }
    }
}
