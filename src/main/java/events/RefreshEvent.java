package events;

/** Asks the screens that show server data to reload it (no screen here subscribes to it). */
public final class RefreshEvent {
}
