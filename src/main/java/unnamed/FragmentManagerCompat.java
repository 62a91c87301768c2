/*
 * Abstract fragment-manager API covering transactions, back stack, fragment lookup, state save and
 * restore, lifecycle callbacks and dumping. Subclasses implement the operations; this base only
 * holds the ManagerController, which falls back to one shared static default.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentManagerCompat
{
	/**
	 * Shared by every instance that has no controller of its own.
	 */
	public static final ManagerController DEFAULT_CONTROLLER = new ManagerController();
	public ManagerController controller = null;

	public FragmentManagerCompat()
	{
	}

	public ManagerController getController()
	{
		// Lazy fallback: after setController(null), the next call also returns DEFAULT_CONTROLLER.
		if(this.controller == null)
		{
			this.controller = DEFAULT_CONTROLLER;
		}
		return this.controller;
	}

	public void setController(ManagerController controller)
	{
		this.controller = controller;
	}

	public abstract TransactionBuilder beginTransaction();

	public abstract boolean executePendingTransactions();

	public abstract Fragment.SavedState saveFragmentState(Fragment fragment);

	public abstract void addOnBackStackChangedListener(BackStackListener listener);

	public abstract void removeOnBackStackChangedListener(BackStackListener listener);

	public abstract Fragment getFragmentById(int id);

	public abstract Fragment getFragment(android.os.Bundle bundle,String argName);

	public abstract void registerCallbacks(LifecycleCallbacks fragmentCallback,boolean includeSupportFragment);

	public abstract void execPendingActions();

	public abstract void dump(String prefix,FileDescriptor fd,PrintWriter writer,String[] args);

	public abstract boolean popBackStackNow();

	public abstract Fragment findFragmentByTag(String tagType);

	public abstract List<Fragment> getFragments();

	public abstract void popBackStack(int index,int flags);

	public abstract void putFragment(android.os.Bundle bundle,String argName,Fragment frag);

	/**
	 * Every hook is an empty default, so a subclass overrides only the lifecycle events it needs;
	 * each hook receives the manager that reported it.
	 */
	public static abstract class LifecycleCallbacks
	{
		public void onFragmentActivityCreated(FragmentManagerCompat manager, Fragment fragment, Bundle bundle)
		{
		}

		public void onFragmentAttached(FragmentManagerCompat manager, Fragment fragment, Context context)
		{
		}

		public void onFragmentCreated(FragmentManagerCompat manager, Fragment fragment, Bundle bundle)
		{
		}

		public void onFragmentDestroyed(FragmentManagerCompat manager, Fragment fragment)
		{
		}

		public void onFragmentDetached(FragmentManagerCompat manager, Fragment fragment)
		{
		}

		public void onFragmentPaused(FragmentManagerCompat manager, Fragment fragment)
		{
		}

		public void onFragmentPreAttached(FragmentManagerCompat manager, Fragment fragment, Context context)
		{
		}

		public void onFragmentPreCreated(FragmentManagerCompat manager, Fragment fragment, Bundle bundle)
		{
		}

		public void onFragmentResumed(FragmentManagerCompat manager, Fragment fragment)
		{
		}

		public void onFragmentSaveInstanceState(FragmentManagerCompat manager, Fragment fragment, Bundle bundle)
		{
		}

		public void onFragmentStarted(FragmentManagerCompat manager, Fragment fragment)
		{
		}

		public void onFragmentStopped(FragmentManagerCompat manager, Fragment fragment)
		{
		}

		public void onFragmentViewCreated(FragmentManagerCompat manager, Fragment fragment, View view, Bundle bundle)
		{
		}

		public void onFragmentViewDestroyed(FragmentManagerCompat manager, Fragment fragment)
		{
		}
	}

	/**
	 * Back stack change callback, added with addOnBackStackChangedListener and removed with
	 * removeOnBackStackChangedListener.
	 */
	public static interface BackStackListener
	{
		void onBackStackChanged();
	}
}
