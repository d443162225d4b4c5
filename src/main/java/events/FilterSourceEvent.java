package events;

/** Tells the filter screen which screen opened it ("SEARCH" or "CATEGORY"); no screen receives it. */
public final class FilterSourceEvent {

    public final String source;

    public FilterSourceEvent(String source) {
        this.source = source;
    }
}
