package app.events;

import model.Category;

/** Tells the screen that asked that a category was read from storage. */
public final class CategoryLoadedEvent {

    public CategoryLoadedEvent(Category category) {
    }
}
