package events;

/** Asks the tab screen to leave the open category. */
public final class CategoryBackEvent {
}
