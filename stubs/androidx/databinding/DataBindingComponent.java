/*
 * Stand-in for androidx.databinding's DataBindingComponent, which no registry here serves: the
 * type that the bindings pass along. This app's binding adapters are static, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
