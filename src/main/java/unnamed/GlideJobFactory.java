package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;

/** GlideJobFactory, moved out of CallbackHub (library internals that the app does not call). */
public final class GlideJobFactory implements FactoryPools.Factory {
    public final int kind;
    public Object target;

    public GlideJobFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create() {
        FactoryTarget factoryTarget;
        return new com.bumptech.glide.load.engine.d((com.bumptech.glide.load.engine.e) (factoryTarget = (FactoryTarget) this.target).engine, (PoolHandle) factoryTarget.pool);
    }
}
