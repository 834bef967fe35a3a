package onboarding;

/**
 * Posted by a welcome page's next button; the pager moves one page on.
 */
public final class ClickNextEvent {
}
