/*
 * Headless fragment added to an activity to forward the activity's lifecycle into its
 * architecture-components Lifecycle. injectIfNeeded adds it once under a fixed tag. Each framework
 * callback first notifies the optional LifecycleCallbacks (create, start and resume only), then
 * passes the matching event to the activity's registry through dispatchEvent. onDestroy drops the
 * callbacks reference after sending the last event.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleRegistryOwner;
import android.os.Bundle;

public class LifecycleFragment extends Fragment {

  private LifecycleCallbacks callbacks;

  public static void injectIfNeeded(Activity activity) {
    FragmentManager fm = activity.getFragmentManager();
    if (fm.findFragmentByTag(
        "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
      fm.beginTransaction().add(new LifecycleFragment(),
          "android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
      // Runs the add at once rather than later, so a second injectIfNeeded call right after finds
      // the tag and adds no duplicate.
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
    // ON_CREATE is sent from onActivityCreated, which the framework calls after the activity's own
    // onCreate has run.
    dispatchCreate(callbacks);
    dispatchEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  public void onStart() {
    super.onStart();
    dispatchStart(callbacks);
    dispatchEvent(Lifecycle.Event.ON_START);
  }

  @Override
  public void onResume() {
    super.onResume();
    dispatchResume(callbacks);
    dispatchEvent(Lifecycle.Event.ON_RESUME);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pause, stop and destroy reach only the registry; the callbacks object gets no matching call.
    dispatchEvent(Lifecycle.Event.ON_PAUSE);
  }

  @Override
  public void onStop() {
    super.onStop();
    dispatchEvent(Lifecycle.Event.ON_STOP);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dispatchEvent(Lifecycle.Event.ON_DESTROY);
    callbacks = null;
  }

  /**
   * LifecycleRegistryOwner wins: an activity implementing both interfaces is notified only through it.
   * A registry of any type other than LifecycleRegistry receives nothing.
   */
  private void dispatchEvent(Lifecycle.Event event) {
    // getActivity can be null once detached, and neither instanceof test matches null, so nothing
    // is sent then.
    Activity activity = getActivity();
    if (activity instanceof LifecycleRegistryOwner) {
      ((LifecycleRegistryOwner) activity).getLifecycle().handleLifecycleEvent(event);
      return;
    }

    if (activity instanceof LifecycleOwner) {
      Lifecycle registry = ((LifecycleOwner) activity).getLifecycle();
      if (registry instanceof LifecycleRegistry) {
        ((LifecycleRegistry) registry).handleLifecycleEvent(event);
      }
    }
  }
}
