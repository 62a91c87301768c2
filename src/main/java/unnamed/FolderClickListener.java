/*
 * Handles a click on one folder row by passing it through DoubleClickAspect with a join point
 * described once per class. The actual work is done in the static handleClick.
 */
package unnamed;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

public class FolderClickListener implements View.OnClickListener {
	public final FolderAdapter adapter;
	public final int position;

	public FolderClickListener(FolderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public static TaskParams.Describable clickJoinPoint = null;

	static {
		initJoinPoint();
	}

	/**
	 * Describes an onClick method-execution taking one View and returning void. It runs once from
	 * the static initializer, so clickJoinPoint is set before any click.
	 */
	public static void initJoinPoint() {
		Class cls = FolderClickListener.class;
		String fileName = "PickerFolderAdapter.java";
		JoinPointFactory factory = new JoinPointFactory(fileName, cls);
		TaskParams.Describable describable = factory.makeStaticPart("method-execution",factory.makeMethodSignature("1","onClick","com.ypx.imagepicker.adapter.PickerFolderAdapter$1","android.view.View","v","","void"),63);
		clickJoinPoint = describable;
	}

	// The click is routed through DoubleClickAspect, which runs handleClick via the closure
	@Override
	public void onClick(View v) {
		try {
			TaskParams joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, FolderClickListener.this, FolderClickListener.this, v);
			DoubleClickAspect aspectOf = DoubleClickAspect.aspectOf();
			// Listener, view and join point are passed in the same order as handleClick's
			// parameters.
			Object[] array = new Object[]{ FolderClickListener.this, v, joinPoint };
			aspectOf.onClickListener(new FolderClickClosure(array).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Does nothing when the adapter has no listener.
	 */
	public static final void handleClick(final FolderClickListener clickListener, final View v, final TaskParams joinPoint) {
		if (clickListener.adapter.listener != null) {
			clickListener.adapter.listener.onFolderSelected(clickListener.adapter.getImageSet(clickListener.position), clickListener.position);
		}
	}

	/**
	 * Throws the throwable unchanged, whether checked or not; the return type only lets callers
	 * write throw before the call.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
