/*
 * A parse-tree node for tracking nested positions while parsing. Each node keeps one pooled child.
 * enterChild and enterGroup both return that same object, reset with new bounds and type, so only
 * one child per node is live at a time, and the previous child's state is lost on re-entry. When a
 * context is present it is reset with the child and checks field names for duplicates in setName.
 */
package unnamed;

public final class ParseNode extends ParseNodeBase {
    /**
     * Fixed at creation. A pooled child keeps pointing to the node that created it.
     */
    public final ParseNode parent;
    public int endPos;
    public int startPos;
    public AlarmSettingsRepository context;
    public String text;
    public Object value;
    /**
     * Created on first entry and reused afterwards. Do not hold a returned child across the next
     * enterChild or enterGroup call on the same parent.
     */
    public ParseNode pooledChild;

    public ParseNode(final ParseNode parent, final AlarmSettingsRepository context, final int type, final int startPos, final int endPos) {
        this.parent = parent;
        this.context = context;
        this.type = type;
        this.startPos = startPos;
        this.endPos = endPos;
        // Starting at -1 means the first hasNextToken call only moves index to 0.
        this.index = -1;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final ParseNodeBase getParent() {
        return this.parent;
    }

    @Override
    public final void setValue(final Object value) {
        this.value = value;
    }

    public final ParseNode enterChild(final int startPos, final int endPos) {
        ParseNode pooled = this.pooledChild;
        if (pooled == null) {
            // The child gets a context from createChild only when this node has one. A node
            // without a context never gives its children one.
            pooled = new ParseNode(this, this.context != null ? this.context.createChild() : null, 1, startPos, endPos);
            this.pooledChild = pooled;
            return pooled;
        } else {
            pooled.type = 1;
            pooled.index = -1;
            pooled.startPos = startPos;
            pooled.endPos = endPos;
            pooled.text = null;
            pooled.value = null;
            // Clears the names left in the reused context from its previous use, so earlier names
            // are not carried into the new entry.
            if (pooled.context != null) {
                AlarmSettingsRepository context = pooled.context;
                context.firstName = null;
                context.secondName = null;
                context.seenNames = null;
            }
            return pooled;
        }
    }

    /**
     * Same reuse and reset as enterChild, but marks the child as type 2.
     */
    public final ParseNode enterGroup(final int startPos, final int endPos) {

        ParseNode pooled = this.pooledChild;
        if (pooled == null) {
            pooled = new ParseNode(this, this.context != null ? this.context.createChild() : null, 2, startPos, endPos);
            this.pooledChild = pooled;
        } else {
            pooled.type = 2;
            pooled.index = -1;
            pooled.startPos = startPos;
            pooled.endPos = endPos;
            pooled.text = null;
            pooled.value = null;
            if (pooled.context != null) {
                AlarmSettingsRepository context = pooled.context;
                context.firstName = null;
                context.secondName = null;
                context.seenNames = null;
            }
        }

        return pooled;
    }

    /**
     * Returns false on the first call after entry and true after that, while type is not 0.
     * Example: index -1 becomes 0 and returns false, then 1 and returns true. A type 0 node always
     * returns false.
     */
    public final boolean hasNextToken() {
        this.index++;
        return this.type != 0 && this.index > 0;
    }

    public final void setName(final String name) {
        // Stored before the duplicate check, so text holds the name even when the exception is
        // thrown.
        this.text = name;
        if (this.context != null && this.context.isDuplicate(name)) {
            Object source = this.context.source;
            // The error source is passed only when context.source is a ParseErrorSource, and null
            // otherwise.
            throw sneakyThrow(new ParseException2(source instanceof ParseErrorSource ? (ParseErrorSource) source : null, StringUtils2.concat("Duplicate field '", name, "'")));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), and erasure of T lets the checked exception pass without being
        // wrapped.
        throw (T) thrown;
    }
}
