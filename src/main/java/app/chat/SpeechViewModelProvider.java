/*
 * Exposes a category list through an AndroidViewModel, built by a CategoriesLoader held in a
 * kotlin Lazy so it runs once and its result is cached for later calls.
 */
package app.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.CategoriesLoader;

import chat.ai.client.model.Category;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeechViewModelProvider extends AndroidViewModel {
    public final Application application;
    public final Lazy categories;

    public SpeechViewModelProvider(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.application = application;
        // The catalogue is read on the first getCategories(), not in the constructor.
        categories = LazyKt.lazy(new CategoriesLoader(this, 3));
    }

    public final List<Category> getCategories() {
        // The default kotlin lazy() is synchronized, so threads that read at the same moment still
        // see one load, and every caller gets the same list.
        return (List<Category>) categories.getValue();
    }
}
