package i;

import java.io.Serializable;

/**
 * A value here is either a plain result or an instance of a wrapping a Throwable, and a() tells
 * the two apart.
 */
public final class c<T> implements Serializable {
    // Returns the wrapped exception when the value is a failure, otherwise null.
    public static final Throwable a(Object obj) {
        return obj instanceof a ? ((a) obj).e : null;
    }

    /**
     * Failure marker. Equality and hash code depend only on the wrapped exception, and toString
     * gives "Failure(<exception>)".
     */
    public static final class a implements Serializable {
        public final Throwable e;

        public a(Throwable th) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "exception");
            this.e = th;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof a) && kotlin.jvm.internal.Intrinsics.areEqual(this.e, ((a) obj).e);
        }

        @Override
        public int hashCode() {
            return this.e.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Failure(");
            builder.append(this.e);
            builder.append(')');
            return builder.toString();
        }
    }
}
