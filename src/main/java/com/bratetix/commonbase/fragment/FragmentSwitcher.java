/*
 * Shows one fragment at a time in a single container by hiding the previous one instead of
 * replacing it, so hidden fragments stay added. The activity-side methods use the host's support
 * FragmentManager and need the Context constructor with a FragmentActivity. The child methods use
 * the parent fragment's child manager. Both share currentFragment, the fragment last shown: the
 * show methods swap it, and the hide and remove methods clear it when they act on it.
 */
package com.bratetix.commonbase.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentSwitcher {
    /**
     * Cast to FragmentActivity on each activity-side call, so any other Context fails there with a
     * ClassCastException.
     */
    private Context activity;
    private int containerId;
    private Fragment parentFragment;

    public FragmentSwitcher(Context activity, int containerId) {
        this.activity = activity;

        this.containerId = containerId;
    }

    public FragmentSwitcher(Fragment parentFragment, int containerId) {
        this.parentFragment = parentFragment;
        this.containerId = containerId;
    }

    /**
     * Set straight after commit(), which only schedules the transaction, so it records the
     * requested state before the manager has applied it.
     */
    private Fragment currentFragment = null;

    /**
     * Same steps as showFragment, with custom enter and exit animations. setCustomAnimations only
     * affects operations added after it, so it must come before add, hide and show.
     */
    public void showFragmentWithAnim(Fragment f, int enterAnim, int exitAnim) {
        if (f == null) {
            return;
        }
        // Showing the fragment that is already current commits nothing.
        if (currentFragment == f) {
            return;
        }

        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        // The fragment is added to the container only on its first show; later shows just unhide
        // the existing instance.
        if (!f.isAdded())
            transaction.add(containerId, f);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(f);
        transaction.commit();
        currentFragment = f;
    }

    public void hideFragment(Fragment f) {
        if (f == null) {
            return;
        }
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        // A fragment that was never added has nothing to hide, and the unused transaction is
        // dropped without commit.
        if (!f.isAdded()) {
            return;
        }
        transaction.hide(f);
        transaction.commit();
        if (currentFragment == f) {
            currentFragment = null;
        }
    }


    public void removeFragment(Fragment f) {
        if (f == null) {
            return;
        }
        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            return;
        }
        transaction.remove(f);
        // callers remove in onDestroy, after the activity has stopped, when commit() would throw
        transaction.commitAllowingStateLoss();
        // With currentFragment cleared, the next show hides nothing and only shows its own
        // fragment.
        if (currentFragment == f) {
            currentFragment = null;
        }
    }

    /**
     * Does nothing when no fragment is current, because removeFragment returns on null.
     */
    public void removeCurrentFragment() {
        removeFragment(currentFragment);
    }


    /**
     * Child-manager counterpart of showFragment; it needs the constructor that takes a parent
     * fragment.
     */
    public void showChildFragment(Fragment f) {
        if (f == null) {
            return;
        }
        if (currentFragment == f) {
            return;
        }

        FragmentTransaction transaction = parentFragment.getChildFragmentManager().beginTransaction();
        if (!f.isAdded())
            transaction.add(containerId, f);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(f);
        transaction.commit();
        currentFragment = f;
    }

    public void hideChildFragment(Fragment f) {
        if (f == null) {
            return;
        }
        FragmentTransaction transaction = parentFragment.getChildFragmentManager().beginTransaction();
        if (!f.isAdded()) {
            return;
        }
        transaction.hide(f);
        transaction.commit();

        if (currentFragment == f) {
            currentFragment = null;
        }
    }

    public void showFragment(Fragment f) {

        if (f == null) {
            return;
        }
        if (currentFragment == f) {
            return;
        }

        FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        if (!f.isAdded())
            transaction.add(containerId, f);
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(f);
        transaction.commit();
        currentFragment = f;
    }

    public boolean hasCurrentFragment() {
        return currentFragment != null;
    }
}
