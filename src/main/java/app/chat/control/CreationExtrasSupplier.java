/*
 * Supplies the CreationExtras a view-model factory needs, as a no-argument Kotlin function whose
 * invoke hands back getCreationExtras. The type code fixed at construction decides how owner is
 * read. Codes 0 to 2 treat owner as a Fragment and take the extras of its host activity. Any other
 * code treats owner as a ComponentActivity and takes its own extras.
 */
package app.chat.control;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CreationExtrasSupplier extends Lambda implements Function0 {

    public final int type;

    public final Object owner;

    public CreationExtrasSupplier(Object owner, int type) {
        // super(0) gives the lambda an arity of zero, as Function0 requires.
        super(0);
        this.type = type;
        this.owner = owner;
    }

    public final CreationExtras getCreationExtras() {
        int type = this.type;
        Object owner = this.owner;
        // Owner must match the code, or the cast throws ClassCastException: a Fragment for 0 to 2,
        // a ComponentActivity otherwise.
        switch (type) {
            case 0: {
                return activityCreationExtras(owner);
            }
            case 1: {
                return activityCreationExtras(owner);
            }
            case 2: {
                return activityCreationExtras(owner);
            }
            default: {
                CreationExtras defaultViewModelCreationExtras = ((ComponentActivity) owner).getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
    }

    private static CreationExtras activityCreationExtras(Object owner) {
        // requireActivity throws IllegalStateException while the fragment is not attached to an
        // activity.
        CreationExtras defaultViewModelCreationExtras = ((Fragment) owner).requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        switch (type) {
            case 0: {
                return getCreationExtras();
            }
            case 1: {
                return getCreationExtras();
            }
            case 2: {
                return getCreationExtras();
            }
            default: {
                return getCreationExtras();
            }
        }
    }

}
