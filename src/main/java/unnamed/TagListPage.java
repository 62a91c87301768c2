package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforLabel;

public class TagListPage
        extends CategoryPage
{
    public TagListPage(Bundle arg)
    {
        super(arg);
    }

    @Override
    public Class getFragmentClass()
    {
        return NativePageFragmentforLabel.class;
    }

    @Override
    public String buildUrl(Bundle mArgu)
    {
        UrlBuilder localUrlBuilder = new UrlBuilder(mArgu);
        StringBuffer localStringBuffer = new StringBuffer().append("listDispatch?");
        localStringBuffer.append("action=tagV2");
        return localUrlBuilder.build(UrlConfig.NATIVE_LIST_SERVER, localStringBuffer.toString());
    }
}
