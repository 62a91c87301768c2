/*
 * Adds a click code under the key "cl" to the statistics data that the parent class collects for a
 * page.
 */
package unnamed;

import com.qq.reader.statistics.data.DataSet;

public class ClickStatEvent extends BookItemViewData
{
    public String clickCode;
    
    @Override
    public void collect(DataSet data)
    {
        super.collect(data);
        data.put2("cl", clickCode);
    }

    public ClickStatEvent(String pageName)
    {
        super(pageName);
    }

    public void setClickCode(String clickCode)
    {
        this.clickCode = clickCode;
    }
}
