/*
 * Routes ReaderTask objects to thread pools by type and priority. Network tasks pass through
 * addQueue to one dispatch thread. That thread drops a task when an equal one is already waiting,
 * adding the new task's listener to it, and otherwise hands the task to the high or normal network
 * pool. Priority-5 network tasks skip this and go to a fixed pool. IO tasks run on their own pool.
 * Other tasks, and any delayed net or IO task, go to named pools from ThreadPoolManager. queueLock
 * guards every scan or change of the two network pool queues.
 */
package unnamed;

import com.qq.reader.common.readertask.LIFOLinkedBlockingDeque;
import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.readertask.ordinal.ReaderDelayTaskWrapper;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.readertask.ordinal.ReaderNetEmptyTask;
import com.qq.reader.common.readertask.ordinal.ReaderNetListenerTask;
import com.qq.reader.common.readertask.ordinal.ReaderNetTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.readertask.ordinal.ReaderStatTask;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ReaderTaskExecutor {
	/**
	 * Created lazily by getInstance, while the static network pools are assigned by initExecutors.
	 */
	public static ReaderTaskExecutor instance;
	/**
	 * 网络任务队列
	 */
	public static ThreadPoolExecutor netExecutor;

	/**
	 * 高优先级网络任务队列
	 */
	public static ThreadPoolExecutor highExecutor;

	/**
	 * 公用io队列
	 */
	public Executor ioExecutor = null;

	/**
	 * 特定队列（优先级为5的网络任务）
	 */
	public ExecutorService specExecutor = null;

	/**
	 * Held for aging, merging, enqueueing and removal on the net and high pools, so these never
	 * interleave.
	 */
	public final Object queueLock = new Object();
	
	/**
	 * Unbounded hand-off to dispatchThread; only submitDirect adds to it, and everything taken
	 * from it is cast to ReaderNetTask.
	 */
	public BlockingQueue<ReaderTask> addQueue = new LinkedBlockingQueue<ReaderTask>();
	
	/**
	 * Single consumer that takes queued tasks in arrival order and passes each to executeNet
	 * unless an equal task is already waiting; it stops once interrupted.
	 */
	public Thread dispatchThread = new Thread(new Runnable() {
		
		@Override
		public void run() {
			Thread.currentThread().setName("readerTaskAddDispatch Thread");
			try {
				while (!Thread.currentThread().isInterrupted()) {
					ReaderNetTask task = (ReaderNetTask) addQueue.take();
					if (!tryMergeWithQueued(task)) {
						executeNet(task);
					}
				}
			} catch (InterruptedException e) {
				
			}
		}
	}) ;

	public static ThreadFactory createThreadFactory(int priority, String namePrefix) {
		return new NamedThreadFactory(priority, namePrefix);
	}

	public static class NamedThreadFactory implements ThreadFactory {
		/**
		 * Shared by all factories, so each factory gets a distinct number in its names, e.g.
		 * QR-T-P-NET-1-thread-1 for the first factory's first thread.
		 */
		public static final AtomicInteger poolNumber = new AtomicInteger(1);
		public final ThreadGroup group;
		public final AtomicInteger threadNumber = new AtomicInteger(1);
		public final String namePrefix;
		public final int priority;

		public NamedThreadFactory(int priority, String objName) {
			this.priority = priority;
			SecurityManager securityManager = System.getSecurityManager();
			this.group = (securityManager != null)
					? securityManager.getThreadGroup()
					: Thread.currentThread().getThreadGroup();
			this.namePrefix = objName + poolNumber.getAndIncrement() + "-thread-";
		}

		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(this.group, runnable,
					this.namePrefix + threadNumber.getAndIncrement(), 0);
			// New threads inherit daemon status from the creating thread, so this forces them to
			// be non-daemon.
			if (thread.isDaemon()) {
				thread.setDaemon(false);
			}
			thread.setPriority(priority);
			return thread;
		}
	}

	public ReaderTaskExecutor() {
		initExecutors();
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance, which also starts the
	 * dispatch thread only once.
	 */
	public synchronized static ReaderTaskExecutor getInstance() {
		if (instance == null) {
			instance = new ReaderTaskExecutor();
		}
		return instance;
	}

	public void execute(ReaderTask r) {
		executeDelayed(r, 0);
	}

	public void executeDelayed(ReaderTask r, long delay) {
		if (delay == 0) {
			if (!isNetOrIoTask(r)) {
				int priority = r.getPriority();
				long c = 0;
				// Maps priority to a schedule delay of 20*c: priority 4 gives 20, 3 gives 40, 2
				// gives 60, 1 gives 80, and any other priority gives 0.
				switch (priority) {
				case 4:
					c = 1;
					break;
				case 2:
					c = 3;
					break;
				case 3:
					c = 2;
					break;
				case 1:
					c = 4;
					break;
				}
				ThreadPoolManager.get().getPool(getQueueName(r)).schedule(r, 20 * c);
			} else {
				submitDirect(r);
			}
		} else {
			// Delayed net or IO tasks are wrapped and timed on the QR-T-H-NOR pool instead of
			// going to the network or IO executors directly.
			if (isNetOrIoTask(r)) {
				ReaderDelayTaskWrapper wrapper = new ReaderDelayTaskWrapper(r);
				ThreadPoolManager.get().getPool("QR-T-H-NOR")
						.scheduleDelayed(wrapper, delay);
			} else {
				ThreadPoolManager.get().getPool(getQueueName(r))
						.scheduleDelayed(r, delay);
			}
		}
	}

	public final void submitDirect(ReaderTask r) {
		if (r instanceof ReaderNetTask) {
			if (r.getPriority() == 5) {
				// 特殊任务直接交给特定队列
				specExecutor.submit(r);
			} else {
				// 交由分发线程统一调度
				addQueue.add(r);
				// A ReaderNetEmptyTask follows every queued net task, so the dispatch thread takes
				// two items per submission.
				addQueue.add(new ReaderNetEmptyTask()) ;
				return;
			}
		} else if (r instanceof ReaderIOTask) {
			// Tasks that are neither net nor IO are ignored here; executeDelayed only routes those
			// two kinds to this method.
			ioExecutor.execute(r);
		}
	}

	public final void executeNet(ReaderNetTask r) {

		try {
			// Before a priority-4 task is added, every task waiting in the high pool drops one
			// level, down to a floor of 1; e.g. queued priorities 4, 2, 1 become 3, 1, 1.
			if (r.getPriority() == 4) {
				synchronized (queueLock) {
					Iterator<Runnable> iter = highExecutor.getQueue().iterator();
					while (iter.hasNext()) {
						ReaderNetTask task = (ReaderNetTask) iter.next();
						int priority = task.getPriority();
						if (priority > 1) {
							task.setPriority(priority - 1);
						}
					}
					highExecutor.execute(r);
				}
			} else {
				synchronized (queueLock) {
					netExecutor.execute(r);
				}
			}
		} catch (Exception e) {
			// Exceptions from execute, such as a rejection, are printed and not rethrown.
			e.printStackTrace();
		}
	}

	public final String getQueueName(ReaderTask r) {
		String poolName;
		if (r instanceof ReaderStatTask) {
			poolName = "QR-T-H-STAT";
		} else if (r instanceof ReaderDBTask) {
			poolName = "QR-T-H-DB";
		} else if (r instanceof ReaderShortTask) {
			poolName = "QR-T-H-SHORT";
		} else {
			poolName = "QR-T-H-NOR";
		}
		return poolName;
	}

	public final void initExecutors() {
		// Both priority queues are unbounded, and ThreadPoolExecutor only grows past its core size
		// when the queue refuses work, so these pools stay at 4 and 3 threads.
		netExecutor = new ThreadPoolExecutor(4,
				10, 300, TimeUnit.SECONDS, new PriorityBlockingQueue(),
				createThreadFactory(5, "QR-T-P-NET-"));

		highExecutor = new ThreadPoolExecutor(3,
				10, 300, TimeUnit.SECONDS,
				new PriorityBlockingQueue<Runnable>(100),
				new NamedThreadFactory(6, "QR-T-P-HIGH-"));

		ioExecutor = new ThreadPoolExecutor(3, 3, 0, TimeUnit.MILLISECONDS,
				new LIFOLinkedBlockingDeque<Runnable>(),
				createThreadFactory(4, "QR-T-P-IO-"));
		specExecutor = new ThreadPoolExecutor(5, 5, 0, TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				createThreadFactory(7, "QR-T-P-SPEC-"));
		// Started last, after all pools exist, because dispatched tasks go straight to netExecutor
		// or highExecutor.
		dispatchThread.start();
	}

	public final boolean tryMergeWithQueued(ReaderNetTask task){
		// Priority-4 tasks are matched against the high pool and all others against the net pool,
		// as in executeNet; returns false if that pool is unset.
		if (task.getPriority() == 4) {
			if(highExecutor != null){
				return mergeWithQueued(task, highExecutor);
			}
		}else{
			if(netExecutor != null){
				return mergeWithQueued(task, netExecutor);
			}
		}
		return false;
	}

	public final boolean mergeWithQueued(ReaderNetTask r, ThreadPoolExecutor executor) {
		synchronized (queueLock) {
			ReaderNetTask queuedTask;
			Iterator<Runnable> iter = executor.getQueue().iterator();
			while (iter.hasNext()) {
				queuedTask = (ReaderNetTask) iter.next();
				// A match is decided by the task's equals; on a match the newer task's listener
				// joins the waiting task, and the caller then drops the newer task.
				if (queuedTask.equals(r)) {
					if(queuedTask instanceof ReaderNetListenerTask && r instanceof ReaderNetListenerTask){
						((ReaderNetListenerTask)queuedTask).registerNetTaskListener(((ReaderNetListenerTask)r).getRegisterNetTaskListener());
					}
					
					return true;
				}
			}
		}

		return false;
	}

	public final boolean isNetOrIoTask(ReaderTask task) {
		return task instanceof ReaderNetTask || task instanceof ReaderIOTask;
	}

	public void cancelTask(ReaderTask task) {
		if (task == null)
			return;

		// Net tasks are removed from both network queues without checking which one holds them;
		// tasks still in addQueue or already running are untouched, and IO tasks are not
		// cancelled.
		if (isNetOrIoTask(task)) {
			if (task instanceof ReaderNetTask) {
				synchronized (queueLock) {
					ReaderNetTask r = (ReaderNetTask) task;
					netExecutor.remove(r);
					highExecutor.remove(r);
				}
			}
		} else {
			ThreadPoolManager.get().getPool(getQueueName(task))
					.cancel(task);
		}
	}

}
