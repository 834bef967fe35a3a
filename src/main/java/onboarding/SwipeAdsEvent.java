package onboarding;

/**
 * Posted when the pager reaches the full-screen ad page.
 */
public final class SwipeAdsEvent {
}
