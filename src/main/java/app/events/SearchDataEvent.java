package app.events;

/** Tells the search screen that its categories were reloaded. */
public final class SearchDataEvent {
}
