package common;

/** Progress of one page load, marked complete once the page has arrived. */
public interface ProgressHandle {
}
