package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * First onboarding page; its button only posts ClickNextEvent and leaves the actual page change to
 * a subscriber.
 */
public final class WelcomeFragment extends Fragment {
   /**
    * OnboardingPagerFragment receives this event and moves its pager forward by one page.
    */
   private static final void onNextClicked(View view) {
      EventBus.getDefault().post(new ClickNextEvent());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(2131558524, container, false);
      view.findViewById(2131361996).setOnClickListener(WelcomeFragment::onNextClicked);
      return view;
   }
}
