/*
 * Extends CountDownLatch with a way to release every waiter at once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public class DrainableLatch extends CountDownLatch {

    public DrainableLatch(int count)
    {
        super(count);
    }

    /**
     * Counts down until the count is zero; does nothing if it is already zero.
     */
    public void countDownToZero()
    {
        while (getCount() > 0)
            countDown();
    }
}
