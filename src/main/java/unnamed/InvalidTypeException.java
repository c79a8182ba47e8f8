/*
 * MappingException that also carries the JavaType the failure concerns; the two static from
 * factories only call the matching constructor, with or without a cause, and getType returns the
 * stored type exactly as it was passed in.
 */
package unnamed;

public class InvalidTypeException extends MappingException {
   protected final JavaType _type;

   public InvalidTypeException(ParseErrorSource source, String message, JavaType type, Throwable cause) {
      super(source, message, cause);
      this._type = type;
   }

   public InvalidTypeException(ParseErrorSource source, String message, JavaType type) {
      super(source, message);
      this._type = type;
   }

   public static InvalidTypeException from(ParseErrorSource source, String message, JavaType type) {
      return new InvalidTypeException(source, message, type);
   }

   public static InvalidTypeException from(ParseErrorSource source, String message, JavaType type, Throwable cause) {
      return new InvalidTypeException(source, message, type, cause);
   }

   public JavaType getType() {
      return this._type;
   }
}
