package i;

import java.io.Serializable;

/**
 * A value is either a plain result or a Failure wrapping a Throwable, and exceptionOrNull() tells
 * the two apart.
 */
public final class Result<T> implements Serializable {
    // Returns the wrapped exception when the value is a failure, otherwise null.
    public static final Throwable exceptionOrNull(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).e : null;
    }

    /**
     * Failure marker. Equality and hash code depend only on the wrapped exception, and toString
     * gives "Failure(<exception>)".
     */
    public static final class Failure implements Serializable {
        public final Throwable e;

        public Failure(Throwable th) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "exception");
            this.e = th;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof Failure) && kotlin.jvm.internal.Intrinsics.areEqual(this.e, ((Failure) obj).e);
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
