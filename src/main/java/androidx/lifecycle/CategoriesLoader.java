/*
 * Reads the category catalogue, with its blocks and commands, by parsing a raw JSON resource with
 * Gson on each invoke.
 */
package androidx.lifecycle;

import app.chat.SpeechViewModelProvider;

import chat.ai.client.R;
import chat.ai.client.model.Category;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The catalogue loader the provider hands to its lazy value (kind 3): reads the categories with
 * their blocks and commands from res/raw/categories.json.
 */
public final class CategoriesLoader extends Lambda implements Function0 {
    /**
     * Supplies the application whose resources hold the raw file.
     */
    public final SpeechViewModelProvider provider;
    public final int kind;

    public CategoriesLoader(SpeechViewModelProvider provider, int kind) {
        super(0);
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The reader decodes the file as UTF-8 and is closed by the try block even when parsing
        // fails.
        try (Reader reader = new InputStreamReader(provider.application.getResources().openRawResource(R.raw.categories), StandardCharsets.UTF_8)) {
            // Arrays.asList gives a fixed-size list backed by the parsed array.
            return Arrays.asList(new Gson().fromJson(reader, Category[].class));
        } catch (IOException e) {
            // invoke cannot throw checked exceptions, so the IOException is wrapped.
            throw new UncheckedIOException(e);
        }
    }
}
