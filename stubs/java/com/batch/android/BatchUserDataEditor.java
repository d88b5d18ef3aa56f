/* Stand-in for the Batch SDK's BatchUserDataEditor (com.batch.android), which no registry here
 * serves: collects changes to the user's data; save() applies them, unless Batch is opted out. */
package com.batch.android;

import java.util.ArrayList;
import java.util.List;

public class BatchUserDataEditor {

    private final List<Runnable> changes = new ArrayList<>();

    BatchUserDataEditor() {
    }

    public BatchUserDataEditor addTag(final String collection, final String tag) {
        changes.add(() -> Batch.User.addTag(collection, tag));
        return this;
    }

    public BatchUserDataEditor removeTag(final String collection, final String tag) {
        changes.add(() -> Batch.User.removeTag(collection, tag));
        return this;
    }

    public BatchUserDataEditor setAttribute(final String key, final String value) {
        changes.add(() -> Batch.User.setAttribute(key, value));
        return this;
    }

    public BatchUserDataEditor setAttribute(final String key, final int value) {
        changes.add(() -> Batch.User.setAttribute(key, value));
        return this;
    }

    public BatchUserDataEditor setLanguage(final String language) {
        changes.add(() -> Batch.User.setLanguage(language));
        return this;
    }

    public void save() {
        Batch.User.apply(changes);
    }
}
