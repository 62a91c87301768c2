/*
 * Base for collectors that add one device identifier: collect runs the parent collection, then the
 * collectExtra hook, then stores getDeviceId under "did"; an exception from the hook, getDeviceId
 * or put2 is swallowed.
 */
package unnamed;

import com.qq.reader.statistics.data.DataSet;

public abstract class DeviceIdCollector extends DeviceStatData {
    public abstract String getDeviceId();

    public void collectExtra(DataSet data) {
    }

    public DeviceIdCollector(String type) {
        super(type, "");
    }

    @Override
    public void collect(DataSet data) {
        super.collect(data);
        try {
            collectExtra(data);
            data.put2("did", getDeviceId());
        } catch (Exception e) {
        }
    }
}
