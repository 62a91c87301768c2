/*
 * Holds a date-time and a device id, and writes each into a DataSet only when it is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.statistics.data.DataSet;

public class DeviceStatData implements DataCollector
{
	public String deviceId;

	public DeviceStatData()
	{
	}

	public DeviceStatData(String dateTime, String deviceId)
	{
		this.dateTime = dateTime;
		this.deviceId = deviceId;
	}

	@Override
	public void collect(DataSet dataSet)
	{
		// Keys are "dt" and "did"; null or empty values are left out.
		if (!TextUtils.isEmpty(dateTime))
			dataSet.put2("dt", dateTime);

		if (!TextUtils.isEmpty(deviceId))
			dataSet.put2("did", deviceId);
	}

	public String dateTime;
}
