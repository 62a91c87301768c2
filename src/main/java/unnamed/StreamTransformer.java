/*
 * Adapts a downstream Observer into one accepting upstream items.
 */
package unnamed;

import io.reactivex.Observer;

/**
 * Note：转换
 */
public interface StreamTransformer<Downstream, Upstream> {
  Observer<? super Upstream> transform(Observer<? super Downstream> downstream) throws Exception;
}
