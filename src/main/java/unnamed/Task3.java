package unnamed;

import bolts.ExecutorException;
import bolts.UnobservedTaskException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Represents an asynchronous operation. 
 *
 * @param <TResult> 表示异步操作的结果类型
 */
public class Task3<TResult> {
	
    /** 
     * Specifies a handler for unobserved errors.
     * @see UnobservedTaskException
     */
	public interface UnobservedExceptionHandler {
		/** 
         * Method that will be called for a task with an unobserved error.
         * @param t the source task
         * @param e the UnobservedTaskException that was thrown
         */
		public void onUnobservedException(Task3<?> t, UnobservedTaskException  e);

	};
	
	/**
	 * These fields are read and written under lock in the accessors and trySet methods. completed
	 * flips to true once and is never reset.
	 */
	public boolean  completed;
	public boolean  cancelled;
	public boolean  errorObserved;	
	public TResult result;
	public Exception         error;
	public List<Continuation<TResult, Void>> continuations;	
	// 错误未被获取时用于上报
	public UnobservedErrorNotifier notifier;
	
	/** Represents an asynchronous operation. */
	public Task3() {
		// A fresh task starts incomplete. Continuations added before completion run from
		// notifyCompletion.
		continuations = new ArrayList<Continuation<TResult, Void>>();
	}

	public Task3(final TResult result) {
		continuations = new ArrayList<Continuation<TResult, Void>>();
		trySetResult(result);
	}

	/**
	 * true yields a cancelled task; false yields a task completed with a null result.
	 */
	public Task3(final boolean isCancelled) {
		continuations = new ArrayList<Continuation<TResult, Void>>();
		if (isCancelled) {
			trySetCancelled();
		} else {
			trySetResult(null);
		}
	}

	
	public final static ExecutorService executorBackground = ExecutorFactory.background();
	public final static Executor executorImmediate = ExecutorFactory.immediate();
	public final static Executor executorUi = ImmediateExecutor.uiThread();

	// 创建时即已完成的Task
	static {
		// null, Boolean.TRUE and Boolean.FALSE pick the TResult constructor without boxing. The
		// literal true picks the boolean constructor, so that task is cancelled.
		new Task3<>(null);
		new Task3<>(Boolean.TRUE);
		new Task3<>(Boolean.FALSE);
		new Task3<>(true);
	}
	

	/** Lock used for thread safety */
	public final Object lock = new Object();

	/** Handler for unhandled exceptions. */
	public static volatile UnobservedExceptionHandler unobservedExceptionHandler;


	/** Runs the continuation and forwards its result to continuationResult. */
	public static <TContinuationResult, TResult> void runContinuation(
			final TaskSource<TContinuationResult> continuationResult,
			final Continuation<TResult, TContinuationResult> continuation,
			final Task3<TResult> task, final Executor executor, final CancellationToken ct) {
		runAndForward(continuationResult, continuation, task, executor, ct);
	}

	
	public static <TContinuationResult, TResult> void runChainedContinuation(
			final TaskSource<TContinuationResult> continuationResult,
			final Continuation<TResult, Task3<TContinuationResult>> continuation,
			final Task3<TResult> task, final Executor executor, final CancellationToken ct) {
		runChainedAndForward(continuationResult, continuation, task, executor, ct);
	}

	public static <TResult> Task3<TResult> callImmediate(final Callable<TResult> callable) {
		return callAsync(callable, executorImmediate, null);
	}

	public static <TResult> Task3<TResult> callOn(final Callable<TResult> callable, final Executor executor) {
		return callAsync(callable, executor, null);
	}

	/**
	 * Cancellation is checked when the executor starts the runnable, not at submission. A
	 * CancellationException from the callable cancels the task. An executor that refuses the
	 * runnable faults it with ExecutorException.
	 */
	public static <TResult> Task3<TResult> callAsync(final Callable<TResult> callable, final Executor executor, final CancellationToken ct) {
		final TaskSource<TResult> taskSource = new TaskSource<TResult>();
		try {
			executor.execute( new Runnable() {
				public void run() {
					if (ct != null && ct.isCancellationRequested()) {
						taskSource.cancel();
						return;
					}
					try {
						taskSource.setResult(callable.call());
					} catch (final CancellationException e) {
						taskSource.cancel();
					} catch (final Exception e) {
						taskSource.setException(e);
					}
				}
			});
		} catch (final Exception e) {
			taskSource.setException(new ExecutorException(e));
		}
		return taskSource.getTask();
	}

	/**
	 * 在执行executor中执行由continuation执行返回的Task3任务 ，并将结果传入到continuationResult中
	 * @param continuationResult 存储结果变量的类型
	 * @param continuation 要执行的task3任务
	 * @param task continuationTask持有的结果
	 * @param executor 执行线程池
	 * @param ct 用于获取取消信号标志
	 */
	public static <TContinuationResult, TResult> void runChainedAndForward(final TaskSource<TContinuationResult> continuationResult,
			final Continuation<TResult, Task3<TContinuationResult>> continuation,
			final Task3<TResult> task,
			final Executor executor,
			final CancellationToken ct) {
		try {
			executor.execute(new Runnable() {
				public void run() {
					if (ct != null && ct.isCancellationRequested()) {
						continuationResult.cancel();
						return;
					}

					try {
						// A null task from the continuation completes continuationResult with a
						// null result instead of waiting.
						Task3<TContinuationResult> result = continuation.then(task);
						if (result == null) {
							continuationResult.setResult(null);
						} else {
							result.continueWith(new Continuation<TContinuationResult, Void>() {
								@Override
								public Void then(Task3<TContinuationResult> task) {
									// ct is checked again after the inner task finishes, so a
									// cancellation requested while it ran wins over its result or
									// error.
									if (ct != null && ct.isCancellationRequested()) {
										continuationResult.cancel();
									} else if (task.isCancelled()) {
										continuationResult.cancel();
									} else if (task.isFaulted()) {
										// getError marks the inner task's error as observed, so
										// only continuationResult can still report it as
										// unobserved.
										continuationResult.setException(task.getError());
									} else {
										continuationResult.setResult(task.getResult());
									}
									return null;
								}
							});
						}
					} catch (CancellationException e) {
						continuationResult.cancel();
					} catch (Exception e) {
						continuationResult.setException(e);
					}
				}
			});
		} catch (Exception e) {
			continuationResult.setException(new ExecutorException(e));
		}
	}

	/**
	 *  Runs a continuation Task3 and forwards the result of it
	 * @param continuationResult 选取从continuation任务中获得的应答类型向下传递
	 * @param continuation 将要被执行的continuation
	 * @param task the Task3 who will be passed to the completed continuation
	 * @param executor 执行线程池
	 * @param ct the CancellationToken to use to set when cancelling the created task
	 */
	public static <TContinuationResult, TResult> void runAndForward(final TaskSource<TContinuationResult> continuationResult,
			final Continuation<TResult, TContinuationResult> continuation,
			final Task3<TResult> task,
			final Executor executor,
			final CancellationToken ct) {
		try {
			executor.execute(new Runnable() {
				public void run() {
                  if (ct != null && ct.isCancellationRequested()) {
                      continuationResult.cancel();
                      return;
                  }
                  try {
              			TContinuationResult result = continuation.then(task);
              			continuationResult.setResult(result);
                  } catch (CancellationException e) {
                    continuationResult.cancel();
                  } catch (Exception e) {
                    continuationResult.setException(e);
                  }
				}
			});
		} catch (Exception e) {
			continuationResult.setException(new ExecutorException(e));
		}
	}


	public static UnobservedExceptionHandler getUnobservedExceptionHandler() {
		return unobservedExceptionHandler;
	}

	
	/**
	 * 当前Task完成后执行continuation，即使当前任务失败或被取消也会执行，需要自行判断结果
	 */
	public <TContinuationResult> Task3<TContinuationResult> continueWith(
			Continuation<TResult, TContinuationResult> continuation) {
		return continueWithOn(continuation, executorImmediate, null);
	}

	/**
	 * 功能同上，但是可以自定义任务执行方式
	 * @param continuation 要执行的子类task3任务
	 * @param executor 执行线程池
	 * @param ct 用于获取cancel的信号
	 */
    public <TContinuationResult> Task3<TContinuationResult> continueWithOn(final Continuation<TResult, TContinuationResult> continuation, final Executor executor, final CancellationToken ct) {

        boolean result;
        final TaskSource<TContinuationResult> taskSource = new TaskSource<TContinuationResult>();
        // Completion is checked and the continuation registered under the same lock. A racing
        // completion therefore either finds the registration or is seen here, never neither.
        synchronized (lock) {
            result = isCompleted();
            if (!result) {
                // 未完成的话保存一个continuation任务，完成时再执行
                this.continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task3<TResult> task) {
                        // notifyCompletion invokes registered continuations with lock held. With
                        // executorImmediate, the continuation body therefore runs while holding
                        // this task's lock.
                        runContinuation(taskSource, continuation, task, executor, ct);
                        return null;
                    }
                });
            }
        }
        if (result) {
            // When the task is already complete, the continuation runs outside the lock.
            runAndForward(taskSource, continuation, this, executor, ct);
        }
        return taskSource.getTask();
    }

      public <TContinuationResult> Task3<TContinuationResult> continueWithTask(
      Continuation<TResult, Task3<TContinuationResult>> continuation) {
      return continueWithTaskOn(continuation, executorImmediate, null);
    }
    
    public <TContinuationResult> Task3<TContinuationResult> continueWithTaskOn(final Continuation<TResult, Task3<TContinuationResult>> continuation, final Executor executor, final CancellationToken ct) {
       
        boolean result;
        final TaskSource<TContinuationResult> taskCompletionSource = new TaskSource<TContinuationResult>();
        synchronized (lock) {
          result = isCompleted();
          if (!result) {
             this.continuations.add(new Continuation<TResult, Void>() {
              @Override
              public Void then(Task3<TResult> task) {
                runChainedContinuation(taskCompletionSource, continuation, task, executor, ct);
                return null;
              }
            });
          }
        }
        if (result) {
          runChainedAndForward(taskCompletionSource, continuation, this, executor, ct);
        }
        return taskCompletionSource.getTask();
      }
	

	/** Checks if this Task3 has been completed.
	 *  @return <c>true</c> if this task has completed, either entering the faulted or completed state; <c>false</c> otherwise.
	 */
	public boolean isCompleted() {
		synchronized (lock) {
			return completed;
		}
	}

	/**
     * Checks if this Task3 was cancelled.
	 */
	public boolean isCancelled() {
		synchronized (lock) {
			return cancelled;
		}
	}

	/**
	 * Gets the exception of this Task3 and marks it as observed.
	 */
	public Exception getError() {
		synchronized (lock) {
			if (error != null) {
				errorObserved = true;
				if (notifier != null) {
					notifier.setObserved();
					notifier = null;
				}
			}
			return error;
		}
	}

	/** The result of this Task3.  */
	public TResult getResult() {
		synchronized (lock) {
			return result;
		}
	}

	/**
	 * Checks if this Task3 was faulted.
	 * @return <c>true</c> if the task has an exception; <c>false</c> otherwise.
	 */
	public boolean isFaulted() {
		synchronized (lock) {
			// Goes through getError, so calling isFaulted also marks the error as observed.
			return getError() != null;
		}
	}	
	public final void notifyCompletion() {
		synchronized (lock) {
			// A throwing continuation stops the loop and propagates out of the trySet method after
			// completed is already true; the remaining continuations do not run. Checked
			// exceptions are wrapped in RuntimeException.
			for (Continuation<TResult, Void> continuation : continuations) {
				try {
					continuation.then(this);
				} catch (RuntimeException e) {
					throw e;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			// Safe to drop because nothing registers once completed is true; continueWithOn checks
			// that under the same lock.
			continuations = null;
		}
	}

	/** Marks this Task3 as cancelled if it is not already completed. */	
	public boolean trySetCancelled() {
		synchronized (lock) {
			if (completed) {
				return false;
			}
			completed = true;
			cancelled = true;
			// notifyAll runs before notifyCompletion, but waiters must reacquire the lock, so they
			// resume only after the continuations finish.
			lock.notifyAll();
			notifyCompletion();
			return true;
		}
	}

	/** Sets the Task3's error if it is not already completed. */
	public boolean trySetError(Exception error) {
		synchronized (lock) {
			if (completed) {
				return false;
			}
			completed = true;
			this.error = error;
			// Reset before notifyCompletion so that a continuation calling getError marks it
			// observed. The notifier is created only if none did and a handler is installed.
			this.errorObserved = false;
			lock.notifyAll();
			notifyCompletion();
			if (!errorObserved && getUnobservedExceptionHandler()  != null)
			  notifier = new UnobservedErrorNotifier(this);
			return true;
		}
	}
	 
	/** Sets the Task3's result if it is not already set. */
	public boolean trySetResult(final TResult result) {
		synchronized (lock) {
			if (completed) {
				return false;
			}
			completed = true;
			this.result = result;
			lock.notifyAll();
			notifyCompletion();
			return true;
		}
	}

	public void waitForCompletion() throws InterruptedException {
		synchronized (lock) {
			while (!isCompleted()) {
				// Waits until completed; the notifyAll in a trySet method wakes the waiter.
				lock.wait();
			}
		}
	}
}
