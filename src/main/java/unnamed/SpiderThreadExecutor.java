package unnamed;

/** The statistics' own executor, whose commands run as CommandTasks. */
public class SpiderThreadExecutor {
}
