package unnamed;

import android.view.View;

import com.ypx.imagepicker.views.wx.WXSingleCropControllerView$a;

/**
 * Task whose run ignores its params and passes the three stored state entries, cast to their
 * types, to WXSingleCropControllerView$a.b, then returns null.
 */
public class WxSingleCropTask extends BaseTask2 {
    public WxSingleCropTask(Object[] state) {
        super(state);

    }

    @Override
    public Object run(Object[] params) {
        WXSingleCropControllerView$a.b((WXSingleCropControllerView$a) this.state[0], (View)this.state[1], (VariiPageResLoader2)this.state[2]);
        return null;
    }


}
