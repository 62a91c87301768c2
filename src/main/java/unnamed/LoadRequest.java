package unnamed;

import com.qq.reader.readengine.kernel.PageIndex;

/** Asks the reading screen to open a page (which one of the three) at a reading position. */
public class LoadRequest {
    public PageIndex pageIndex;
    public ReadPosition position;
}
