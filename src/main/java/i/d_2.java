package i;

import java.io.Serializable;

/**
 * Lazily computed value. f holds the e_2.a sentinel until the initializer runs once under the
 * lock.
 */
public final class d_2 implements Serializable {
    /**
     * Volatile so the unlocked read in the double check sees a fully published value.
     */
    public volatile Object f;
    public i.k.a.a e;
    public final Object g;

    // The lock argument is ignored; the instance itself serves as the lock.
    public d_2(i.k.a.a initializer, Object lock, int defaults) {
        i.k.b.d_2.e(initializer, "initializer");
        this.e = initializer;
        this.f = e_2.a;
        this.g = this;
    }

    @Override
    public String toString() {
        e_2 uninitialized = e_2.a;
        if (this.f == uninitialized) {
            return "Lazy value not initialized yet.";
        }
        Object value = this.f;
        if (value == uninitialized) {
            synchronized (this.g) {
                value = this.f;
                if (value == uninitialized) {
                    i.k.a.a init = this.e;
                    i.k.b.d_2.c(init);
                    value = init.a();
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
