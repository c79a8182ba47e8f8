/*
 * Wraps an arbitrary object as a Log4j message whose text is the object's String.valueOf form,
 * computed once and cached in formattedMessage. Both fields are transient, so Java serialization
 * runs through writeObject and readObject. These write the payload itself when it is Serializable
 * and otherwise its string form, and the cache is rebuilt on demand after reading. Equality and
 * hashing both rest on the string form, which keeps them consistent.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.util.StringBuilderFormattable;

public class ObjectMessage implements Message, StringBuilderFormattable {

    private static final long serialVersionUID = -5903272448334166185L;

    public transient String formattedMessage;
    public transient Object payload;

    public ObjectMessage( final Object payload ) {
        // A null payload is replaced by the string "null", so formatting, parameters and hashing
        // see a non-null value from the start.
        this.payload = payload == null ? "null" : payload;
    }

    private void readObject( final ObjectInputStream in ) throws IOException , ClassNotFoundException {
        in.defaultReadObject();
        // Reads the payload right after the default fields, which is the same order writeObject
        // uses; the two methods must stay in that order.
        payload = in.readObject();
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException {
        out.defaultWriteObject();

        final Object p = payload;
        if ( p instanceof Serializable ) {
            out.writeObject( p );
        } else {
            // A non-serializable payload is written as its string form, so after deserialization
            // getParameter returns a String rather than the original type.
            out.writeObject( String.valueOf( p ) );
        }
    }

    @Override
    public boolean equals( final Object o ) {

        if ( this == o ) {
            return true;
        }

        final boolean condition = o != null && getClass() == o.getClass();
        if ( !condition ) {
            return false;
        }

        final ObjectMessage that = (ObjectMessage) o;

        final Object p = payload;
        if ( p == null ) {
            return that.payload == null;
        } else {
            // Falls back to comparing string forms, so an Integer 5 payload equals a "5" payload.
            // hashCode uses the same string form, so such pairs also hash alike.
            return p.equals( that.payload ) || String.valueOf( p ).equals( String.valueOf( that.payload ) );
        }

    }

    @Override
    public void formatTo( final StringBuilder buffer ) {
        final String format = this.formattedMessage;
        if ( format != null ) {
            buffer.append( format );
        } else {
            final Object payload = this.payload;
            // formatTo never fills the cache; only getFormattedMessage stores the computed string.
            if ( !StringBuilderFormatting.tryAppend( payload , buffer ) ) {
                buffer.append( payload );
            }
        }
    }

    @Override
    public String getFormat() {
        return getFormattedMessage();
    }

    @Override
    public String getFormattedMessage() {
        String formattedMessage = this.formattedMessage;
        if ( formattedMessage == null ) {
            // Computed once, so later changes to the payload object's state do not show in the
            // text.
            formattedMessage = String.valueOf( this.payload );
            this.formattedMessage = formattedMessage;
        }
        return formattedMessage;
    }

    public Object getParameter() {
        return this.payload;
    }

    @Override
    public Object[] getParameters() {
        return new Object[] { this.payload };
    }

    @Override
    public Throwable getThrowable() {
        final Object p = payload;
        // Lets a Throwable payload be reported as the message's throwable; any other payload
        // yields null.
        return p instanceof Throwable ? (Throwable) p : null;
    }

    @Override
    public int hashCode() {
        final Object p = payload;
        return p != null ? String.valueOf( p ).hashCode() : 0;
    }

    @Override
    public String toString() {
        return getFormattedMessage();
    }

}
