/*
 * Provides a shared, non-pretty serializer factory. It wraps a resolved element serializer in a
 * ResolvedContextualSerializer and supplies no content serializer of its own.
 */
package unnamed;

public final class DefaultFactory extends ContextualValueSerializer {

  public final static DefaultFactory DEFAULT = new DefaultFactory(false);

  public DefaultFactory(boolean pretty) {
    super(pretty);
  }

  @Override public final ContextualValueSerializer withResolvedSerializer(
      Class classes, ElementSerializer $serializer) {

    return new ResolvedContextualSerializer(this, classes, $serializer);
  }

  @Override
  public final ElementSerializer findContentSerializer(Class classes) {

    // Returns null for every class, so no content serializer is ever supplied.
    return null;
  }
}
