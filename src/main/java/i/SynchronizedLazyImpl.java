package i;

import java.io.Serializable;

/**
 * Lazily computed value. f holds the kotlin.UNINITIALIZED_VALUE sentinel until the initializer
 * runs once under the lock.
 */
public final class SynchronizedLazyImpl implements Serializable {
    /**
     * Volatile so the unlocked read in the double check sees a fully published value.
     */
    public volatile Object f;
    public kotlin.jvm.functions.Function0 e;
    public final Object g;

    // The lock argument is ignored; the instance itself serves as the lock.
    public SynchronizedLazyImpl(kotlin.jvm.functions.Function0 initializer, Object lock, int defaults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.e = initializer;
        this.f = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        this.g = this;
    }

    @Override
    public String toString() {
        Object uninitialized = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (this.f == uninitialized) {
            return "Lazy value not initialized yet.";
        }
        Object value = this.f;
        if (value == uninitialized) {
            synchronized (this.g) {
                value = this.f;
                if (value == uninitialized) {
                    kotlin.jvm.functions.Function0 init = this.e;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(init);
                    value = init.invoke();
                    this.f = value;
                    // The initializer is dropped after use so it can be collected; f no longer
                    // holding the sentinel marks completion.
                    this.e = null;
                }
            }
        }
        return String.valueOf(value);
    }
}
