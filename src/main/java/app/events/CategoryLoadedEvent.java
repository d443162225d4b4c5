package app.events;

import model.Category;

/** Carries a category read from storage to the screen that asked for it; null when none is stored. */
public final class CategoryLoadedEvent {

    public final Category category;

    public CategoryLoadedEvent(Category category) {
        this.category = category;
    }
}
