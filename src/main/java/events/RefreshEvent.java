package events;

/** Asks the screens that show server data to reload it. */
public final class RefreshEvent {
}
