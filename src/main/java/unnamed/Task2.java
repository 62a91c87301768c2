/*
 * A single action taking no arguments and returning nothing.
 */
package unnamed;

public interface Task2 {
    /**
     * 执行任务
     */
    void run();

}
