package onboarding;

/**
 * Posted by the ad page's skip button; the pager moves to its last page.
 */
public final class ClickSkipEvent {
}
