/*
 * Shows the views built from a PopupAdapter as a vertical stack that rotates every three seconds.
 * The views stack at the bottom of this layout, and each older layer shrinks, fades and moves up
 * by translationStep. ViewPool inflates and binds one view per adapter item and shares its list
 * with this layout. The animation runs in a fixed order. showInitialViews posts firstRunnable.
 * nextRunnable then adds one view per tick until all are shown, and after that cycleRunnable moves
 * a view back to the top on each tick. Every runnable checks stopped before it posts the next one,
 * so stopCycling ends the chain.
 */
package com.qq.reader.module.readpage.readerui.layer.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.component.logger.Logger;

import java.util.ArrayList;

import unnamed.ReaderApplication;

public class PopupLayerView
        extends RelativeLayout {
    /**
     * Counts completed cycle steps. It is taken modulo the child count to pick which view moves
     * back to the top.
     */
    public int rotateIndex = 0;
    public boolean stopped = false;
    public boolean drawDisabled = false;
    /**
     * init replaces this with -0.2 times a dimension. For example, a 100 px dimension gives -20,
     * so layer 2 ends at -40 px.
     */
    public float translationStep = -76;
    public ArrayList<View> views = new ArrayList();
    /**
     * 循环展示多条 view 的逻辑
     */
    public ViewPool poolManager;
    /**
     * 动画集合
     */
    public ArrayList<Animator> animators = new ArrayList();
    /**
     * 第一条运行的 runnable，初始化只会运行一次
     */
    public Runnable firstRunnable = new Runnable() {
        @Override
        public void run() {
            // On its first run this clears the invisible views that showInitialViews added and
            // keeps only views[0], now visible.
            if (views != null && views.size() > 0) {
                removeAllViews();
                views.get(0).setVisibility(VISIBLE);
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_BOTTOM);
                addView(views.get(0), params);

                // 第一次展示，仅留守候进入第二次的 runnable
                if (!stopped) {
                    views.get(0).postDelayed(nextRunnable, 3000);
                }
            }
        }
    };

    /**
     * 入留守候
     */
    public Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // The child count is also the index of the next view to reveal, because views are
            // revealed in list order.
            final int charge_init = getChildCount();

            final int rotateCount = views.size();

            // 确认需要入留的 view
            View v = null;
            // When every view is already shown, nothing is added and v stays null. addPivotHolders
            // then leaves animator 0 unchanged.
            if (charge_init < rotateCount) {
                v = views.get(charge_init);

                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                params.addRule(RelativeLayout.ALIGN_BOTTOM);
                addView(v, params);
                v.setVisibility(View.VISIBLE);
            }

            // 开始执行动画
            final int animatable_count = getChildCount();
            // Child i from the top (child count-1-i) gets animator i. The newest child fades in
            // from scale 0, and older children move one step further back.
            ArrayList<Animator> animatorList = buildAnimatorList(animatable_count);
            for (int i = 0; animatorList != null && i < animatorList.size(); i++) {
                Animator a = animatorList.get(i);

                if (a instanceof ObjectAnimator) {
                    ObjectAnimator optAnimator = (ObjectAnimator) a;
                    if (i == 0) {
                        // The pivot is set to the bottom centre, so scaling shrinks toward the
                        // bottom edge.
                        a = addPivotHolders(optAnimator, v);
                    } else {
                        a = addPivotHolders(optAnimator,
                                getChildAt(animatable_count - 1 - i));
                    }
                }

                animatorList.set(i, a);
                animatorList.get(i).setTarget(getChildAt(animatable_count - 1 - i));
            }

            AnimatorSet inside = new AnimatorSet();
            inside.playTogether(animatorList);
            inside.setDuration(500);
            inside.start();

            // 仅入留，则进入下一次入留守候动画
            if (animatable_count < views.size()) {
                if (!stopped) {
                    // 继续守候下一次入留动画
                    postDelayed(nextRunnable, 3000);
                }
            } else { // cycle case
                if (!stopped) {
                    // 进入循环展示所有 view 的动画
                    // 注意，后面的动作流程会有中间从头跳到尾的过程
                    postDelayed(cycleRunnable, 3000);
                }
            }
        }
    };
    public Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            // pickNextView removes a view and adds it back, which makes it the top child. Animator
            // 0 then brings it back in from scale 0.
            View v = pickNextView();

            if (v != null) {
                final int animatable_count = getChildCount();
                // Unlike nextRunnable, this keeps the list in the animators field, so the field
                // always holds the latest cycle step.
                animators = buildAnimatorList(animatable_count);
                for (int i = 0; animators != null && i < animators.size(); i++) {
                    Animator a = animators.get(i);

                    if (a instanceof ObjectAnimator) {
                        ObjectAnimator optAnimator = (ObjectAnimator) a;
                        if (i == 0) {
                            a = addPivotHolders(optAnimator, v);
                        } else {
                            a = addPivotHolders(optAnimator,
                                    getChildAt(animatable_count - 1 - i));
                        }
                    }

                    animators.set(i, a);
                    animators.get(i).setTarget(getChildAt(animatable_count - 1 - i));
                }

                AnimatorSet inside = new AnimatorSet();
                inside.playTogether(animators);
                inside.setDuration(500);
                inside.start();

                ++rotateIndex;
                if (!stopped) {
                    postDelayed(cycleRunnable, 3000);
                }
            }
        }
    };

    public PopupLayerView(Context context) {
        super(context);
        init();
    }

    public PopupLayerView(Context context,
                          AttributeSet attrs) {
        super(context,
                attrs);
        init();
    }

    public PopupLayerView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context,
                attrs,
                defStyleAttr);
        init();
    }

    /**
     * Returns a new animator whose target is a placeholder. Callers must call setTarget
     * afterwards. A null animator or view, or an animator with no value holders, is returned
     * unchanged.
     */
    public final ObjectAnimator addPivotHolders(ObjectAnimator animator, View v) {
        if (animator != null && v != null) {
            ObjectAnimator result = animator;
            PropertyValuesHolder[] valueHolders = animator.getValues();
            if (valueHolders == null) {
                return result;
            } else {
                PropertyValuesHolder[] newValueHolders = new PropertyValuesHolder[valueHolders.length + 2];

                for (int i = 0; valueHolders != null && i < valueHolders.length; i++) {
                    newValueHolders[i] = valueHolders[i];
                }

                // The start and end values are the same, so the pivot stays fixed at the bottom
                // centre of v. This uses v's size at call time, so the size is 0 if v has not been
                // laid out yet.
                newValueHolders[valueHolders.length] = PropertyValuesHolder.ofFloat("pivotX", v.getWidth() / 2.0f, v.getWidth() / 2.0f);
                newValueHolders[valueHolders.length + 1] = PropertyValuesHolder.ofFloat("pivotY", v.getHeight(), v.getHeight());

                result = ObjectAnimator.ofPropertyValuesHolder(new Object(), newValueHolders);
                return result;
            }
        }

        return animator;
    }

    /**
     * Relies on the layout already holding children, because the index is taken modulo the child
     * count. It returns null when views is empty or the index falls outside the list.
     */
    public final View pickNextView() {
        if (views == null || views.size() == 0) {
            return null;
        }

        View retval = null;
        final int all_rotate_count = views.size();
        final int rotateable_count = getChildCount();
        // For example, with 3 children and rotateIndex 4, the index is 1, so views[1] moves to the
        // top.
        final int rotate_index = rotateIndex % rotateable_count;

        if (rotate_index < views.size()) {
            retval = views.get(rotate_index);
            removeView(retval);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_BOTTOM);
            addView(retval,
                    params);
            retval.setVisibility(View.VISIBLE);

            return retval;
        } else {
            // 这里一般表示有异常
            return null;
        }
    }

    /**
     * Each view is added invisible first. firstRunnable runs after the last child's pending layout
     * work, and then rebuilds the layout with just the first view.
     */
    public final void showInitialViews() {
        // 每条 view 默认不展示
        for (int i = 0; views != null && i < views.size(); i++) {
            views.get(i).setVisibility(View.INVISIBLE);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_BOTTOM);
            addView(views.get(i),
                    params);
        }

        // 启动切换第一条的 Runnable
        int childCount = getChildCount();
        if (childCount > 0) {
            getChildAt(childCount - 1).post(firstRunnable);
        }
    }

    private ObjectAnimator getFirstAnimator() {
        ObjectAnimator retval = null;

        // This is the entering layer. It goes from invisible at scale 0 to full size, and
        // translationY stays 0.
        PropertyValuesHolder[] newValueHolders = new PropertyValuesHolder[4];
        newValueHolders[0] = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        newValueHolders[1] = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        newValueHolders[2] = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
        newValueHolders[3] = PropertyValuesHolder.ofFloat("translationY", 0.0f, 0.0f);

        retval = ObjectAnimator.ofPropertyValuesHolder(new Object(), newValueHolders);

        return retval;
    }


    /**
     * Layer step is 1 or more. It moves from step-1's look to step's look. For example, step 1
     * goes from alpha 1.0, scale 1.0 and y 0 to alpha 0.67, scale 0.8 and y translationStep. Step
     * 2 goes from 0.67, 0.8 and translationStep to 0.34, 0.6 and 2*translationStep.
     */
    public final ObjectAnimator createMiddleAnimator(int step) {
        ObjectAnimator retval = null;

        PropertyValuesHolder[] newValueHolders = new PropertyValuesHolder[4];
        newValueHolders[0] = PropertyValuesHolder.ofFloat("alpha",
                1.33f - 0.33f * step,
                1.0f - 0.33f * step);
        newValueHolders[1] = PropertyValuesHolder.ofFloat("scaleX",
                1.20f - 0.20f * step,
                1.0f - 0.20f * step);
        newValueHolders[2] = PropertyValuesHolder.ofFloat("scaleY",
                1.20f - 0.20f * step,
                1.0f - 0.20f * step);
        newValueHolders[3] = PropertyValuesHolder.ofFloat("translationY",
                translationStep * (step - 1),
                translationStep * step);

        retval = ObjectAnimator.ofPropertyValuesHolder(new Object(), newValueHolders);

        return retval;
    }

    /**
     * Uses the same formulas as createMiddleAnimator. The bottom-most layer therefore continues
     * the same shrink and fade for its step.
     */
    public final ObjectAnimator createTailAnimator(int step) {
        ObjectAnimator retval = null;

        PropertyValuesHolder[] newValueHolders = new PropertyValuesHolder[4];
        newValueHolders[0] = PropertyValuesHolder.ofFloat("alpha",
                1.33f - 0.33f * step,
                1.0f - 0.33f * step);
        newValueHolders[1] = PropertyValuesHolder.ofFloat("scaleX",
                1.20f - 0.20f * step,
                1.0f - 0.20f * step);
        newValueHolders[2] = PropertyValuesHolder.ofFloat("scaleY",
                1.20f - 0.20f * step,
                1.0f - 0.20f * step);
        newValueHolders[3] = PropertyValuesHolder.ofFloat("translationY",
                translationStep * (step - 1),
                translationStep * step);

        retval = ObjectAnimator.ofPropertyValuesHolder(new Object(), newValueHolders);

        return retval;
    }

    /**
     * Returns one animator per child, ordered from the top child down. With fewer than 2 children
     * the list is empty: a single view is only re-added every tick, with no animation.
     */
    public final ArrayList<Animator> buildAnimatorList(int count) {
        ArrayList<Animator> retval = new ArrayList<>();

        if (count <= 0) {
            return retval;
        } else if (count < 2) {
            // 1 view only mean no animation loop for this layout.
            return retval;
        } else if (count >= 3) {
            // 1's animation
            retval.add(getFirstAnimator());
            // middle animators
            for (int i = 1; i < count - 1; ++i) {
                retval.add(createMiddleAnimator(i));
            }
            // tail animator
            retval.add(createTailAnimator(count - 1));

            return retval;
        } else {
            // last case is 2 views, 1's animation, 2's animator.
            retval.add(getFirstAnimator());
            retval.add(createTailAnimator(count - 1));
            return retval;
        }
    }

    public void refresh() {
        if (poolManager != null) {
            poolManager.refreshViews();
        }
    }

    public void pause() {
        stopCycling();
    }

    public void resume() {
        if (poolManager != null) {
            // After this, views and the pool's list are the same object, so changes to the pool
            // are seen here.
            views = poolManager.getViewList();
        }

        if (views == null) {
            views = new ArrayList<>();
        }

        // The child count decides where the sequence picks up again. 0 means a fresh start. Fewer
        // than views.size() means views are still being revealed. Otherwise the views keep
        // cycling.
        final int need_update_count = getChildCount();

        stopped = false;
        if (need_update_count == 0) {
            // 第一次的情况。
            showInitialViews();
        } else if (need_update_count < views.size()) {
            postDelayed(nextRunnable, 3000);
        } else {
            postDelayed(cycleRunnable, 3000);
        }
    }

    public void setAdapter(PopupAdapter adapter) {
        // The call is ignored after detach, because detaching clears poolManager.
        if (poolManager != null) {
            poolManager.setAdapter2(adapter);
        }
    }

    public void stopCycling() {
        // Clearing the pending callbacks stops any tick already posted. The flag stops a runnable
        // that is running right now from posting another.
        stopped = true;

        removeCallbacks(firstRunnable);
        removeCallbacks(nextRunnable);
        removeCallbacks(cycleRunnable);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // When drawDisabled is true, no children are drawn. Exceptions thrown while drawing are
        // logged and swallowed rather than passed on.
        if (!drawDisabled) {
            try {
                super.dispatchDraw(canvas);
            } catch (Exception e) {
                Logger.e(this.getClass().getSimpleName(), e.getMessage());
            }
        }
    }

    public final void init() {
        poolManager = new ViewPool();
        // Replaces the field's -76 default with a value taken from the dimension resource.
        translationStep = -0.2f * ReaderApplication.getApp().getResources().getDimensionPixelOffset(R.dimen.read_endpage_comment_popup_up_trans_y);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Views, the shared list and the pool are all released here. Later calls to refresh and
        // setAdapter then do nothing, because poolManager is null.
        removeAllViews();

        stopCycling();

        if (views != null) {
            views.clear();
        }

        if (poolManager != null) {
            poolManager.clearViews();
            poolManager = null;
        }
    }

    public interface PopupAdapter {
        /**
         * @return 数据个数
         */
        public int getCount();

        public int getDataVersion();

        public Object getItem(int pos);

        /**
         * 获取某个数据对应的layout，以便将每个数据展示成一个view
         *
         * @return 对应数据的layout res
         */
        public int getLayoutRes();

        /**
         * 绑定UI过程，可以在这里获取控件，设置数据
         *
         * @param view        UI根布局
         * @param dataIndex   数据的index
         * @param dataContent 数据内容
         */
        public void bindView(View view, int dataIndex, Object dataContent);
    }

    /**
     * Inner class, so removeAllViews, pause and resume inside it act on the enclosing layout. Its
     * views field hides the layout's views field.
     */
    public class ViewPool {
        /**
         * Version of the data the current views were built from. It starts at 0 until an adapter
         * is set.
         */
        public int dataVersion;
        public ArrayList<View> views = new ArrayList();
        public PopupAdapter adapter;

        public void clearViews() {
            if (views != null) {
                views.clear();
            }
        }

        /**
         * Grows by inflating the adapter's layout, or shrinks by dropping views from the end. It
         * returns true only if the size changed. Growing needs a non-null adapter. For example, 2
         * views and size 5 adds 3, while 2 views and size 1 removes 1.
         */
        public final boolean ensureViewCount(int size) {
            if (views != null) {
                final int current_size = views.size();
                if (size > current_size) {
                    final int add_value = size - current_size;
                    for (int i = 0; i < add_value; ++i) {
                        views.add(View.inflate(ReaderApplication.getApp(), adapter.getLayoutRes(), null));
                    }

                    return true;
                } else if (current_size > size) {
                    final int delete_value = current_size - size;
                    for (int i = 0; i < delete_value; ++i) {
                        if (views != null && views.size() > 0) {
                            views.remove(views.size() - 1);
                        } else {
                            break;
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }

            return false;
        }

        public ArrayList<View> getViewList() {
            return views;
        }

        public boolean isAdapterChanged() {
            // Needs a non-null adapter. dataVersion is updated in setAdapter2 and by refreshViews.
            return dataVersion != adapter.getDataVersion();
        }


        /**
         * 根据View,数据适配器，刷新view
         */
        public void refreshViews() {
            if (adapter != null) {
                // Animation stops while views are rebuilt and rebound, and resume restarts it from
                // the new child count.
                pause();

                if (isAdapterChanged()) {
                    // A new data version throws away every view, so ensureViewCount inflates them
                    // all again. With the same version, existing views are kept and only rebound.
                    dataVersion = adapter.getDataVersion();
                    // 需要根据最新的数据刷新view
                    removeAllViews();
                    if (views != null) {
                        views.clear();
                    } else {
                        views = new ArrayList();
                    }
                }

                // 根据最新的数据刷新view
                ensureViewCount(adapter.getCount());

                // 根据最新的数据刷新view
                for (int i = 0; views != null && i < views.size(); i++) {
                    if (adapter != null) {
                        adapter.bindView(views.get(i),
                                i,
                                adapter.getItem(i));
                    }
                }

                resume();
            }
        }

        /**
         * The outgoing adapter's version is stored first. A new adapter with the same version
         * number, for example 5 and 5, keeps and rebinds the current views. A different number
         * rebuilds them.
         */
        public void setAdapter2(PopupAdapter adapter) {
            if (this.adapter != null) {
                dataVersion = this.adapter.getDataVersion();
            }

            this.adapter = adapter;

            refreshViews();

        }
    }
}
