/*
 * Binds the video-play activity layout: one construction pass looks up its ten view slots and
 * hands them to the superclass fields. After that, the binding only tracks whether a rebind is
 * pending. Dirty flags live in one long guarded by the instance lock; invalidateAll sets them and
 * requests a rebind, and executeBindings clears them without touching any view. The view model can
 * be set through setVariable or setViewModel, but no binding expression here reads it.
 */
package com.tencent.zx.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.MusemVideoPlayVM;

import androidx.databinding.DataBindingComponent;

/**
 * Generated DataBinding class: ActivityMusemVideoPlayBindingImpl.java
 **/
public class ActivityMusemVideoPlayBindingImpl extends ActivityMusemVideoPlayBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps each layout id to its slot in the bindings array; slot 0 is kept for the root, so the
	 * ids take slots 1 to 9.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_player, 1);
		sViewsWithIds.put(R.id.pb_loading, 2);
		sViewsWithIds.put(R.id.superVodPlayerView, 3);
		sViewsWithIds.put(R.id.scl_conntent_layout, 4);
		sViewsWithIds.put(R.id.tv_title, 5);
		sViewsWithIds.put(R.id.tv_time, 6);
		sViewsWithIds.put(R.id.v_line, 7);
		sViewsWithIds.put(R.id.tv_hint_introduce, 8);
		sViewsWithIds.put(R.id.tv_introduce, 9);
	}

	// views
	private final LinearLayout mboundView0;

	public ActivityMusemVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The count 10 sizes the bindings array: the root plus the nine id-mapped views.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private ActivityMusemVideoPlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass constructor's parameter order, not slot order, so the
		// ProgressBar from slot 2 comes before the RelativeLayout from slot 1; the leading 0 means
		// no observable fields are watched.
		super(bindingComponent, root, 0
				, (android.widget.ProgressBar) bindings[2]
				, (android.widget.RelativeLayout) bindings[1]
				, (androidx.core.widget.NestedScrollView) bindings[4]
				, (com.tencent.liteav.demo.superplayer.SuperPlayerView) bindings[3]
				, (android.widget.TextView) bindings[8]
				, (com.judemanutd.katexview.KatexView) bindings[9]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[5]
				, (android.view.View) bindings[7]
		);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		// Clears the root's tag, which marked it as slot 0 for mapBindings.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void invalidateAll() {
		synchronized (this) {
			// 0x2 is the only flag set, so hasPendingBindings reports true until executeBindings
			// runs.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		if (BR.viewModel == variableId) {
			setViewModel((MusemVideoPlayVM) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setViewModel(MusemVideoPlayVM ViewModel) {
		// Only stores the reference: no dirty flag is set and no rebind is requested, so setting
		// the view model alone does not schedule executeBindings.
		this.mViewModel = ViewModel;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Clearing the flags is the whole pass, since none of the views has a bound
			// expression.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private	long mDirtyFlags = 0xffffffffffffffffL;
}
