/*
 * Represents a parameterized generic type as a value object. The constructor checks the owner and
 * the arguments and copies the argument array, and getActualTypeArguments hands out another copy.
 * equals accepts any ParameterizedType and compares it through ApiClient.typesEqual; hashCode and
 * toString build on the raw type, arguments and owner.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArgs) {
        // an owner type must be given exactly when the raw class is nested
        if ((rawType instanceof Class) && (ownerType == null) != (((Class) rawType).getEnclosingClass() == null)) {
            ErrorReporter.fail();
            throw null;
        }
        // Each argument must be non-null and pass checkTypeArgument; an empty argument list skips
        // the loop and is accepted.
        for (Type typeArg : typeArgs) {
            ApiClient.checkNotNull(typeArg, "typeArgument == null");
            ApiClient.checkTypeArgument(typeArg);
        }
        this.ownerType = ownerType;
        this.rawType = rawType;
        // Copying keeps later changes to the caller's array from altering this type.
        this.typeArguments = (Type[]) typeArgs.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public Type[] getActualTypeArguments() {
        Type[] typeArr = this.typeArguments;
        // A fresh copy on every call stops callers from changing the stored arguments.
        return (Type[]) typeArr.clone();
    }

    @Override // java.lang.reflect.ParameterizedType
    public Type getRawType() {
        return this.rawType;
    }

    @Override // java.lang.reflect.ParameterizedType
    public Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ParameterizedType) && ApiClient.typesEqual(this, (ParameterizedType) other);
    }

    @Override
    public int hashCode() {
        int hashCode = this.rawType.hashCode();
        Type[] typeArr = this.typeArguments;
        int hashCode2 = hashCode ^ Arrays.hashCode(typeArr);
        Type type = this.ownerType;
        // A null owner contributes 0, so a top-level type's hash is the raw type's hash XOR the
        // arguments' array hash.
        return hashCode2 ^ (type != null ? type.hashCode() : 0);
    }

    public String toString() {
        Type[] typeArr = this.typeArguments;
        if (typeArr.length == 0) {
            return ApiClient.typeToString(this.rawType);
        }
        // The buffer starts with room for about 30 characters per name: with two arguments, that
        // is 90.
        StringBuilder builder = new StringBuilder((typeArr.length + 1) * 30);
        builder.append(ApiClient.typeToString(this.rawType));
        builder.append("<");
        builder.append(ApiClient.typeToString(this.typeArguments[0]));
        for (int index = 1; index < this.typeArguments.length; index++) {
            builder.append(", ");
            builder.append(ApiClient.typeToString(this.typeArguments[index]));
        }
        return builder.append(">").toString();
    }
}
