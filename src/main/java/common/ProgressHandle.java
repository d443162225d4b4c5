package common;

/** Progress of one page load; {@code ProgressController} marks it complete once the page has arrived. */
public interface ProgressHandle {
}
