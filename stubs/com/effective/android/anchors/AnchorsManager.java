// Stand-in for Anchors (com.effective.android.anchors, not served): runs a task graph. A task starts when all
// the tasks it depends on are done: async ones on worker threads, the others on the main thread. When
// anchors are named, start() blocks until they are done (running main-thread tasks meanwhile when it is
// called on the main thread); the rest of the graph goes on afterwards.
package com.effective.android.anchors;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.effective.android.anchors.task.Task;
import com.effective.android.anchors.task.project.Project;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AnchorsManager {
    private static final String TAG = "Anchors";
    private static final AnchorsManager INSTANCE = new AnchorsManager();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "anchors-task");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String> anchors = new ArrayList<>();
    private boolean debuggable;

    public static AnchorsManager getInstance() {
        return INSTANCE;
    }

    public AnchorsManager debuggable(boolean debuggable) {
        this.debuggable = debuggable;
        return this;
    }

    public AnchorsManager addAnchors(String... taskIds) {
        anchors.addAll(Arrays.asList(taskIds));
        return this;
    }

    public void start(Project project) {
        List<String> wanted = new ArrayList<>(anchors);
        anchors.clear();
        new Run(project, wanted).start();
    }

    private class Run {
        private final Project project;
        private final Map<Task, Integer> waiting = new HashMap<>();
        private final List<Task> anchorTasks = new ArrayList<>();
        private final CountDownLatch anchorsDone;
        private final Handler main = new Handler(Looper.getMainLooper());
        /** Main-thread tasks while start() holds the main thread; null once it has let go. */
        private LinkedBlockingQueue<Runnable> mainQueue;

        Run(Project project, List<String> anchorIds) {
            this.project = project;
            for (Task task : project.getTasks()) {
                waiting.put(task, task.getDependencies().size());
                if (anchorIds.contains(task.getId())) anchorTasks.add(task);
            }
            anchorsDone = new CountDownLatch(anchorTasks.size());
        }

        void start() {
            boolean onMain = Looper.myLooper() == Looper.getMainLooper();
            if (onMain && !anchorTasks.isEmpty()) mainQueue = new LinkedBlockingQueue<>();
            for (Task task : project.getTasks()) {
                if (task.getDependencies().isEmpty()) dispatch(task);
            }
            try {
                if (mainQueue != null) {
                    while (anchorsDone.getCount() > 0) mainQueue.take().run();
                    synchronized (this) {
                        for (Runnable rest : mainQueue) main.post(rest);
                        mainQueue = null;
                    }
                } else {
                    anchorsDone.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        private void dispatch(Task task) {
            Runnable job = () -> execute(task);
            if (task.isAsync()) {
                workers.execute(job);
                return;
            }
            synchronized (this) {
                if (mainQueue != null) {
                    mainQueue.add(job);
                    return;
                }
            }
            main.post(job);
        }

        private void execute(Task task) {
            long begin = SystemClock.elapsedRealtime();
            try {
                task.run(task.getId());
            } finally {
                if (debuggable) {
                    Log.d(TAG, project.getName() + "/" + task.getId() + " on " + Thread.currentThread().getName()
                            + ": " + (SystemClock.elapsedRealtime() - begin) + " ms");
                }
                finished(task);
            }
        }

        private void finished(Task task) {
            List<Task> ready = new ArrayList<>();
            synchronized (this) {
                for (Task next : task.getBehindTasks()) {
                    Integer left = waiting.get(next);
                    if (left == null) continue;
                    waiting.put(next, left - 1);
                    if (left - 1 == 0) ready.add(next);
                }
            }
            for (Task next : ready) dispatch(next);
            if (anchorTasks.contains(task)) {
                anchorsDone.countDown();
                synchronized (this) {
                    if (mainQueue != null) mainQueue.add(() -> { });
                }
            }
        }
    }
}
