package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class LifecycleFragment extends Fragment {

  private LifecycleCallbacks callbacks;

  /**
   * The tag lookup keeps a second fragment from being added to the same activity.
   * executePendingTransactions makes the add finish before this returns, so lifecycle events reach
   * the activity from then on.
   */
  public static void injectIfNeeded(Activity activity) {
    FragmentManager fm = activity.getFragmentManager();
    if (fm.findFragmentByTag(
        "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
      fm.beginTransaction().add(new LifecycleFragment(),
          "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
      fm.executePendingTransactions();
    }
  }

  private void dispatchCreate(LifecycleCallbacks listener) {
    if (listener != null) {
      listener.onCreate();
    }
  }

  private void dispatchStart(LifecycleCallbacks listener) {
    if (listener != null) {
      listener.onStart();
    }
  }

  private void dispatchResume(LifecycleCallbacks listener) {
    if (listener != null) {
      listener.onResume();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    dispatchCreate(callbacks);
    dispatchEvent(LifecycleEvent.ON_CREATE);
  }

  @Override
  public void onStart() {
    super.onStart();
    dispatchStart(callbacks);
    dispatchEvent(LifecycleEvent.ON_START);
  }

  @Override
  public void onResume() {
    super.onResume();
    dispatchResume(callbacks);
    dispatchEvent(LifecycleEvent.ON_RESUME);
  }

  @Override
  public void onPause() {
    super.onPause();
    dispatchEvent(LifecycleEvent.ON_PAUSE);
  }

  @Override
  public void onStop() {
    super.onStop();
    dispatchEvent(LifecycleEvent.ON_STOP);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dispatchEvent(LifecycleEvent.ON_DESTROY);
    // Cleared only after ON_DESTROY has been dispatched, so that event still goes out.
    callbacks = null;
  }

  /**
   * LifecycleProvider wins: an activity implementing both interfaces is notified only through it.
   * A registry of any type other than ObservableRegistryImpl receives nothing.
   */
  private void dispatchEvent(LifecycleEvent event) {
    Activity activity = getActivity();
    if (activity instanceof LifecycleProvider) {
      ((LifecycleProvider) activity).getLifecycleRegistry().handleLifecycleEvent(event);
      return;
    }

    if (activity instanceof RegistryProvider) {
      ObservableRegistry registry = ((RegistryProvider) activity).getLifecycle();
      if (registry instanceof ObservableRegistryImpl) {
        ((ObservableRegistryImpl) registry).handleLifecycleEvent(event);
      }
    }
  }
}
