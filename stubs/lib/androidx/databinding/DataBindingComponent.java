// Stand-in for the data-binding compiler's generated DataBindingComponent (only the Android Gradle
// plugin generates it): the msdialog bindings declare no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
