package app.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.CategoriesLoader;

import chat.ai.client.model.Category;

import java.util.List;

import core.LazyValue;

import kotlin.jvm.internal.Intrinsics;

public final class SpeechViewModelProvider extends AndroidViewModel {
    public final Application application;
    public final LazyValue viewModel;

    public SpeechViewModelProvider(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "app");
        this.application = application;
        // CategoriesLoader receives this provider and 3; the LazyValue holds it instead of a value built in
        // the constructor.
        viewModel = new LazyValue(new CategoriesLoader(this, 3));
    }

    public final List<Category> getCategories() {
        return (List<Category>) viewModel.getValue();
    }
}
