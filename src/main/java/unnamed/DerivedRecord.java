/*
 * Parse-tree node that copies text, value and parent from a ParseNodeBase and adds a source
 * location. Label and payload stay mutable, while parent and location are fixed at construction.
 * getText, getValue and setValue read and write only this object's own copies, never the source
 * node.
 */
package unnamed;

public final class DerivedRecord extends ParseNodeBase {
    public String label;
    public final SourceLocation location;
    public final ParseNodeBase parent;
    public Object payload;

    @Override
    public final String getText() {
        return label;
    }

    @Override
    public final Object getValue() {
        return payload;
    }

    @Override
    public final ParseNodeBase getParent() {
        return parent;
    }

    @Override
    public final void setValue(Object obj) {
        payload = obj;
    }

    public DerivedRecord(ParseNodeBase base, SourceLocation location) {
        super(base);
        parent = base.getParent();
        label = base.getText();
        payload = base.getValue();
        this.location = location;
    }

    /**
     * Detached node of type 0 with no parent, the NA location, and null label and payload.
     */
    public DerivedRecord() {
        super(0);
        parent = null;
        location = SourceLocation.NA;
    }

    /**
     * Child of node with the given type; it shares node's location but leaves label and payload
     * null.
     */
    public DerivedRecord(DerivedRecord node, int type) {
        super(type);
        parent = node;
        location = node.location;
    }

    public DerivedRecord(ParseNodeBase base, SourceReference fileName) {
        super(base);
        parent = base.getParent();
        label = base.getText();
        payload = base.getValue();
        // Only a ParseNode supplies start and end offsets; any other base gets SourceLocation.NA.
        if (base instanceof ParseNode) {
            location = new SourceLocation(fileName,
                    -1L,
                    ((ParseNode) base).startPos,
                    ((ParseNode) base).endPos);
        } else {
            location = SourceLocation.NA;
        }


    }
}
