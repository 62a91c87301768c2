/*
 * Runs a transition on a view group after its children change: the start state is captured now,
 * and the end state is captured and the animation played on the next pre-draw.
 * beginDelayedTransition registers the root in the shared sceneRoots list, pauses transitions
 * already running on that root, captures start values on a clone of the transition, clears the
 * root's current scene and installs a SceneRootListener. On pre-draw the listener removes itself,
 * takes the root out of sceneRoots, records the transition in a per-thread map of running
 * transitions, captures end values, resumes the paused ones and plays. If the root detaches first,
 * the listener resumes the paused transitions and calls clearValues(true) on the pending one
 * instead.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 延迟执行Transition的辅助类：先捕获sceneRoot的起始状态，在下一次绘制前播放动画
 */
public class DelayedTransitionHelper {
    /**
     * Used when the caller passes null; beginDelayedTransition clones every transition before use,
     * so this shared instance is never captured into or played by that method.
     */
    public static Transition defaultTransition = new AutoTransition();
    // 需要进行transition的sceneroot集合，有可能同时存在多个scene root
    public static ArrayList<ViewGroup> sceneRoots = new ArrayList<ViewGroup>();
    // 关联sceneRoot和它正在运行的Transition
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup,ArrayList<Transition>>>>runningTransitions =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup,ArrayList<Transition>>>>();

    /**
     * 此方法必须在添加或移除View之前调用
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        // A root that is already pending, or not yet laid out, is skipped entirely, so a second
        // call before the next pre-draw adds no second transition; the root stays listed until
        // onPreDraw or onViewDetachedFromWindow removes it.
        if (!sceneRoots.contains(sceneRoot) && ViewRectHelper.isLaidOut(sceneRoot)) {
            sceneRoots.add(sceneRoot);
        } else {
            return;
        }
        if(transition==null) {
            transition = defaultTransition;
        }
        // 复制一份进行处理，避免修改传入的Transition
        transition = transition.clone();
        // Order matters: running transitions are paused and start values captured before the scene
        // is cleared and listeners installed, so the capture reflects the layout before the
        // caller's changes.
        preparePendingTransition(sceneRoot, transition);
        TransitionScene.setCurrentScene(sceneRoot, null);
        addSceneRootListeners(sceneRoot, transition);
    }
    /**
     * Returns this thread's map from scene root to its running transitions, creating and caching a
     * new empty map when none exists or the weak reference was cleared; only a weak reference is
     * kept, so the map can be garbage collected once nothing else holds it.
     */
    public static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup,ArrayList<Transition>>> runningTransitions =
                DelayedTransitionHelper.runningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> cached = runningTransitions.get();
            if (cached != null) {
                return cached;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions = new ArrayMap<ViewGroup, ArrayList<Transition>>();
        runningTransitions = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
        DelayedTransitionHelper.runningTransitions.set(runningTransitions);
        return transitions;
    }
    /**
     * 在preDraw时播放Transition，在sceneRoot脱离窗口时恢复被暂停的Transition
     */
    public static class SceneRootListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
        public Transition transition;
        public ViewGroup sceneRoot;
        public SceneRootListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }
        /**
         * Called first in both callbacks so the listener acts only once, whichever of pre-draw or
         * detach comes first.
         */
        public final void removeListeners() {
            this.sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            this.sceneRoot.removeOnAttachStateChangeListener(this);
        }
        @Override
        public void onViewAttachedToWindow(View v) {

        }
        @Override
        public void onViewDetachedFromWindow(View v) {
            // The root leaves the pending list so a later beginDelayedTransition can register it
            // again, and transitions paused in preparePendingTransition are resumed because this
            // transition will never play.
            removeListeners();
            sceneRoots.remove(sceneRoot);
           // 恢复被暂停的Transition
            ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.clearValues(true);
        }
        @Override
        public boolean onPreDraw() {
            removeListeners();
            // Returning true in every branch lets the current frame draw.
            if (!sceneRoots.remove(sceneRoot)) {
                return true;
            } else {
                final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions = getRunningTransitions();
                ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                ArrayList<Transition> previousRunningTransitions = null;
                if (currentTransitions == null) { //first sceneRoot transition
                    currentTransitions = new ArrayList<Transition>();
                    runningTransitions.put(sceneRoot, currentTransitions);
                } else if (currentTransitions.size() > 0) { // copy the previously running transitions to resume them
                    // The copy is taken before the new transition is appended, so only the
                    // earlier, paused transitions are resumed below.
                    previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
                }
                currentTransitions.add(transition);
                // remove the transition when it ends
                transition.addListener(new TransitionEndAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // Looks up the root's list at end time, then the anonymous listener
                        // unregisters itself.
                        runningTransitions.get(sceneRoot).remove(transition);
                        transition.removeListener(this);
                    }
                });
                // End-state capture, the counterpart of the true-flagged start capture in
                // preparePendingTransition, now that the caller's changes are laid out.
                transition.captureValues(sceneRoot, false);
                if (previousRunningTransitions != null) {
                    for (Transition runningTransition : previousRunningTransitions) {
                        runningTransition.resume(sceneRoot);
                    }
                }
                // 播放transition
                transition.playTransition(sceneRoot);
                return true;
            }
        }
    }

    public static void preparePendingTransition(ViewGroup sceneRoot, Transition transition) {
        // 暂停sceneRoot上正在执行的transition
        ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        //捕获起始值
        if (transition != null) {
            transition.captureValues(sceneRoot, true);
        }
        // 退出sceneRoot的当前场景
        TransitionScene previousScene = TransitionScene.getCurrentScene(sceneRoot);
        if (previousScene != null) {
            // Only a scene set on this root is exited; beginDelayedTransition then sets the
            // current scene to null.
            previousScene.exit();
        }
    }

    /**
     * A null transition or root installs nothing, so no end capture or playback happens; one
     * listener object handles both pre-draw and detach.
     */
    public static void addSceneRootListeners(ViewGroup sceneRoot, Transition transition) {
        if (transition == null) {
            return;
        }
        if (sceneRoot == null) {
            return;
        }
        SceneRootListener listener = new SceneRootListener(transition, sceneRoot);
        //sceneRoot attach or detach states listener
        sceneRoot.addOnAttachStateChangeListener(listener);
        //play the transition on the next pre-draw
        sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
    }
}
