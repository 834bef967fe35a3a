/*
 * Onboarding screen that inflates fragment_welcome and turns each tap on btn_next into a
 * ClickNextEvent.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briteto.pdfreader.R;

import org.greenrobot.eventbus.EventBus;

public final class WelcomeFragment extends Fragment {
   private static final void onNextClicked(View view) {
      EventBus.getDefault().post(new ClickNextEvent());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_welcome, container, false);
      // The click posts ClickNextEvent instead of navigating, and
      // OnboardingPagerFragment.onClickNext then moves the pager forward one page.
      view.findViewById(R.id.btn_next).setOnClickListener(WelcomeFragment::onNextClicked);
      return view;
   }
}
